/*
 * Binds the views of a ChampionView layout to that view's fields, and clears them again. The
 * constructor looks up each view by id in the source view and casts it to the field's type. unbind
 * nulls the same fields and the binding's own target reference. Each binding instance can be
 * unbound once; a second call throws IllegalStateException.
 */
package com.cyberia.game.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class ChampionView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterward, which is how a repeated unbind is detected.
   */
  private ChampionView target;

  /**
   * Uses the target itself as the source, so every id must be found within the ChampionView's own
   * view hierarchy.
   */
  public ChampionView_ViewBinding(ChampionView target) {
    this(target, target);
  }

  /**
   * Each lookup is required. Butter Knife's findRequiredViewAsType throws if the id is missing
   * from source or the view is not of the given class, and the quoted field name appears in the
   * error message.
   */
  public ChampionView_ViewBinding(ChampionView target, View source) {
    this.target = target;

    target.sencondGameIcon = Utils.findRequiredViewAsType(source, R.id.sencond_game_icon, "field 'sencondGameIcon'", ImageView.class);
    target.secondGameName = Utils.findRequiredViewAsType(source, R.id.second_game_name, "field 'secondGameName'", TextView.class);
    target.secondGameInfo = Utils.findRequiredViewAsType(source, R.id.second_game_info, "field 'secondGameInfo'", TextView.class);
    target.firstGameIcon = Utils.findRequiredViewAsType(source, R.id.first_game_icon, "field 'firstGameIcon'", ImageView.class);
    target.firstGameName = Utils.findRequiredViewAsType(source, R.id.first_game_name, "field 'firstGameName'", TextView.class);
    target.firstGameInfo = Utils.findRequiredViewAsType(source, R.id.first_game_info, "field 'firstGameInfo'", TextView.class);
    target.thirdGameIcon = Utils.findRequiredViewAsType(source, R.id.third_game_icon, "field 'thirdGameIcon'", ImageView.class);
    target.thirdGameName = Utils.findRequiredViewAsType(source, R.id.third_game_name, "field 'thirdGameName'", TextView.class);
    target.thirdGameInfo = Utils.findRequiredViewAsType(source, R.id.third_game_info, "field 'thirdGameInfo'", TextView.class);
    target.championView = Utils.findRequiredViewAsType(source, R.id.champion_view, "field 'championView'", LinearLayout.class);
    target.sencondParent = Utils.findRequiredViewAsType(source, R.id.sencond_parent, "field 'sencondParent'", LinearLayout.class);
    target.firstParent = Utils.findRequiredViewAsType(source, R.id.first_parent, "field 'firstParent'", LinearLayout.class);
    target.thirdParent = Utils.findRequiredViewAsType(source, R.id.third_parent, "field 'thirdParent'", LinearLayout.class);
    target.firstGameDis = Utils.findRequiredViewAsType(source, R.id.first_game_dis, "field 'firstGameDis'", TextView.class);
    target.text_down = Utils.findRequiredViewAsType(source, R.id.text_down, "field 'text_down'", TextView.class);
    target.third_down = Utils.findRequiredViewAsType(source, R.id.third_down, "field 'third_down'", TextView.class);
    target.first_down = Utils.findRequiredViewAsType(source, R.id.first_down, "field 'first_down'", TextView.class);
    target.secondGameDis = Utils.findRequiredViewAsType(source, R.id.second_game_dis, "field 'secondGameDis'", TextView.class);
    target.thirdGameDis = Utils.findRequiredViewAsType(source, R.id.third_game_dis, "field 'thirdGameDis'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears the reference before nulling the fields, so a second unbind hits the null
    // check and throws instead of quietly running again.
    ChampionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the target no longer holds the views after
    // unbinding.
    target.sencondGameIcon = null;
    target.secondGameName = null;
    target.secondGameInfo = null;
    target.firstGameIcon = null;
    target.firstGameName = null;
    target.firstGameInfo = null;
    target.thirdGameIcon = null;
    target.thirdGameName = null;
    target.thirdGameInfo = null;
    target.championView = null;
    target.sencondParent = null;
    target.firstParent = null;
    target.thirdParent = null;
    target.firstGameDis = null;
    target.text_down = null;
    target.third_down = null;
    target.first_down = null;
    target.secondGameDis = null;
    target.thirdGameDis = null;
  }
}
