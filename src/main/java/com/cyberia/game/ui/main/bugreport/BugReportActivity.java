/*
 * Shows a bug report string passed in through the launching intent and lets the user copy it.
 * onCreate reads the EXTRA_BUG_INFO extra and falls back to a fixed placeholder message when it is
 * absent. It then shows the text in a text view and wires the copy button to put that same text on
 * the primary clip, confirming with a short toast.
 */
package com.cyberia.game.ui.main.bugreport;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyberia.game.R;

public class BugReportActivity extends AppCompatActivity {
    /**
     * Intent extra key that the launching code must use to pass the report text; if the extra is
     * missing, the placeholder is shown and copied instead.
     */
    public static final String EXTRA_BUG_INFO = "bug_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bug_report);

        TextView textViewBug = findViewById(R.id.textViewBug);
        Button buttonCopyBug = findViewById(R.id.buttonCopyBug);

        String bugInfo = getIntent().getStringExtra(EXTRA_BUG_INFO);
        if (bugInfo == null) {
            bugInfo = "无错误信息";
        }
        textViewBug.setText(bugInfo);

        // An effectively final copy is needed because the lambda cannot capture bugInfo, which may
        // be reassigned above.
        String finalBugInfo = bugInfo;
        buttonCopyBug.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Bug Info", finalBugInfo);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(BugReportActivity.this, "错误信息已复制到剪贴板", Toast.LENGTH_SHORT).show();
        });
    }
}
