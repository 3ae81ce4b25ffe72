/*
 * Shows a status and its name, taken from the launching intent, and offers a floating menu to copy
 * the status, share it or save it as a favourite. onCreate fills the views and builds three tagged
 * sub-buttons that all use this activity as their click listener. onClick picks the action by the
 * clicked view's tag. Saving opens a DBManagerFile, inserts the trimmed status and name as a new
 * row and closes it.
 */
package com.valrino.pgl.mystatus;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hanks.htextview.HTextView;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import java.sql.SQLException;

public class ViewStatusActivity extends AppCompatActivity implements View.OnClickListener{
    HTextView hTextView;
    TextView tvStatus,tvName;
    DBManagerFile dbmf;
    private static final String TAG_BUTTON_ONE = "buttonOne";
    private static final String TAG_BUTTON_TWO = "buttonTwo";
    private static final String TAG_BUTTON_THREE = "buttonThree";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityviewstatus);
        hTextView=findViewById(R.id.text);
        tvStatus=findViewById(R.id.tvStatus);
        tvName=findViewById(R.id.tvName);
        tvStatus.setText(getIntent().getExtras().getString("status"));
        // Expects both the "status" and "name" extras; the favourite action reads them again from
        // the intent, not from these views.
        tvName.setText(getIntent().getExtras().getString("name"));
        hTextView.animateText("~Welcome~");
        dbmf=new DBManagerFile(this);
        final FloatingActionButton actionButton = new FloatingActionButton.Builder(this)
                .setBackgroundDrawable(R.drawable.floatingb)
                .build();
        actionButton.setMinimumHeight(40);
        actionButton.setMinimumWidth(40);
        actionButton.setX(-10);
        actionButton.setY(-80);
        // One builder makes all three sub-buttons; each setContentView call swaps the icon before
        // build, giving copy, share and favourite icons in that order.
        SubActionButton.Builder itemBuilder = new SubActionButton.Builder(this);
        itemBuilder
                .setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_sub_button_gray));
        ImageView itemIcon1 = new ImageView(this);
        itemIcon1.setImageResource(R.drawable.ic_copy);
        SubActionButton button1 = itemBuilder.setContentView(itemIcon1).build();
        ImageView itemIcon2 = new ImageView(this);
        itemIcon2.setImageResource(R.drawable.ic_share);
        SubActionButton button2 = itemBuilder.setContentView(itemIcon2).build();
        ImageView itemIcon3 = new ImageView(this);
        itemIcon3.setImageResource(R.drawable.ic_favorite);
        SubActionButton button3 = itemBuilder.setContentView(itemIcon3).build();
        // These tags are the only thing onClick uses to tell the three buttons apart.
        button1.setTag(TAG_BUTTON_ONE);
        button2.setTag(TAG_BUTTON_TWO);
        button3.setTag(TAG_BUTTON_THREE);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        
        new FloatingActionMenu.Builder(this)
                .addSubActionView(button1)
                .addSubActionView(button2)
                .addSubActionView(button3)
                .attachTo(actionButton)
                 .build();
    }

    @Override
    public void onClick(View v) {
            if (v.getTag().equals(TAG_BUTTON_ONE)) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Copies the intent extra, trimmed, rather than the text currently shown.
                    ClipData clip = ClipData.newPlainText("Message", getIntent().getExtras().getString("status").trim());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "Status copied!!!", Toast.LENGTH_LONG).show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if (v.getTag().equals(TAG_BUTTON_TWO)) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                // The share text is the trimmed status plus a fixed download line; it is trimmed
                // again when attached as EXTRA_TEXT.
                String shareStatus = tvStatus.getText().toString().trim() +"\n Download Mix Status App. \n https://play.google.com/store/apps/details?id=com.valrino.pgl.mystatus ";
                sharingIntent.setType("text/plain");
                // Because the intent is restricted to one package, resolveActivity returns null
                // when that app is missing, and the toast explains why nothing opened.
                sharingIntent.setPackage("com.whatsapp");
                if(sharingIntent.resolveActivity(getPackageManager())!=null) {
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareStatus.trim());
                    startActivity(Intent.createChooser(sharingIntent, shareStatus.trim()));
                }else {
                    Toast.makeText(this, "WhatsApp not found.", Toast.LENGTH_LONG).show();
                }
            }
            if(v.getTag().equals(TAG_BUTTON_THREE))
            {
                try {
                    dbmf.open();
                }catch (SQLException e){
                    e.printStackTrace();
                }
                // Nothing checks for an existing entry: tapping the button twice stores two
                // identical rows, and deleteStatus later removes both, since it matches on status
                // alone.
                dbmf.createStatusEntry(getIntent().getExtras().getString("status").trim(),getIntent().getExtras().getString("name").trim());
                dbmf.close();
                // The toast ignores the row id returned by createStatusEntry, which is -1 when the
                // insert fails.
                Toast.makeText(this, "Added in Favourite.", Toast.LENGTH_LONG).show();

            }


    }


}
