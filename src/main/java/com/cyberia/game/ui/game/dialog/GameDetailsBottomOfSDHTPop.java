/*
 * XPopup bottom popup showing a title and content passed in at construction. The strings wait in
 * fields until onCreate binds the TextViews, and the close view dismisses the popup with
 * smartDismiss.
 */
package com.cyberia.game.ui.game.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyberia.game.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * The lint check is suppressed because only a custom constructor exists, not the standard
 * (Context, AttributeSet) view constructor.
 */
@SuppressLint("ViewConstructor")
public class GameDetailsBottomOfSDHTPop extends BottomPopupView {
  private TextView title;
  private TextView content;
  private String title_des;
  private String content_des;

  public GameDetailsBottomOfSDHTPop(@NonNull Context context, String title, String content) {
    super(context);
    this.title_des = title;
    this.content_des = content;
  }

  @Override
  protected int getImplLayoutId() {
    // This layout must provide the title, content and close ids used in onCreate.
    return R.layout.pop_game_details_bottom_of_sdht;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    title = findViewById(R.id.title);
    content = findViewById(R.id.content);
    title.setText(title_des);
    content.setText(content_des);
    findViewById(R.id.close).setOnClickListener(view -> smartDismiss());
  }
}
