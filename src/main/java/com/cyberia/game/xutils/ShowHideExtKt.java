/*
 * Shows one fragment from a group that shares a container, through either a fragment's child
 * manager or an activity's support manager. loadFragments adds each fragment not yet present under
 * a tag made of its class name and index. In the same transaction it shows the fragment at
 * showPosition and hides the rest. showHideFragment later switches by showing one fragment and
 * hiding every other fragment in its container. Both commit with commitAllowingStateLoss, so a
 * switch made after state is saved is not rejected but may be lost on restore.
 */
package com.cyberia.game.xutils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * 在同一容器中加载一组 Fragment，只显示其中一个，切换时隐藏其余的。
 */
public final class ShowHideExtKt {

    private ShowHideExtKt() {
    }

    /**
     * 把 fragments 全部加入 containerId，显示 showPosition 处的一个
     */
    public static void loadFragmentsJava(Fragment fragment, int containerId, int showPosition, List<Fragment> fragments) {
        loadFragments(fragment.getChildFragmentManager(), containerId, showPosition, fragments);
    }

    public static void loadFragmentsJava(FragmentActivity activity, int containerId, int showPosition, List<Fragment> fragments) {
        loadFragments(activity.getSupportFragmentManager(), containerId, showPosition, fragments);
    }

    /**
     * 显示 showFragment，隐藏同一容器中的其它 Fragment
     */
    public static void showHideFragmentJava(Fragment fragment, Fragment showFragment) {
        showHideFragment(fragment.getChildFragmentManager(), showFragment);
    }

    public static void showHideFragmentJava(FragmentActivity activity, Fragment showFragment) {
        showHideFragment(activity.getSupportFragmentManager(), showFragment);
    }

    private static void loadFragments(FragmentManager manager, int containerId, int showPosition, List<Fragment> fragments) {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            // The index in the tag lets two fragments of one class coexist. The tag lookup
            // prevents a second add when the manager already holds a fragment under that tag, for
            // example after recreation.
            String tag = f.getClass().getName() + "#" + i;
            if (!f.isAdded() && manager.findFragmentByTag(tag) == null) {
                transaction.add(containerId, f, tag);
            }
            // A showPosition outside the list hides every fragment.
            if (i == showPosition) {
                transaction.show(f);
            } else {
                transaction.hide(f);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    private static void showHideFragment(FragmentManager manager, Fragment showFragment) {
        FragmentTransaction transaction = manager.beginTransaction().show(showFragment);
        for (Fragment f : manager.getFragments()) {
            // getId returns the container id the fragment was added to, so only fragments in the
            // same container are hidden.
            if (f != showFragment && f.getId() == showFragment.getId()) {
                transaction.hide(f);
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
