package com.cyberia.game.bean;

/**
 * EventBus event asking the home page to show the newbie-welfare dialog. from says who posted it
 * (1 = main screen, 2 = the guide); delay is an extra wait in milliseconds.
 */
public class NewBieWelfareEvent {

    private final int from;
    private final long delay;

    public NewBieWelfareEvent(int from) {
        this(from, 0L);
    }

    public NewBieWelfareEvent(int from, long delay) {
        this.from = from;
        this.delay = delay;
    }
}
