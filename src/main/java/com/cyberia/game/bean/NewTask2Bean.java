package com.cyberia.game.bean;

import java.util.List;

/**
 * Newbie/daily tasks as a list (v3/user/task/getTaskDataByName).
 */
public class NewTask2Bean {

    private List<TaskInfoDTO> task_info;

    public List<TaskInfoDTO> getTask_info() {
        return task_info;
    }

    /**
     * One task. name is its key (e.g. "guide"); amount the growth value it gives; completed is 1
     * when done, taked 1 when the reward was taken.
     */
    public static class TaskInfoDTO {

        private String name;
        private String desc;
        private String text;
        private String amount;
        private int completed;
        private int taked;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getText() {
            return text;
        }

        public String getAmount() {
            return amount;
        }

        public int getCompleted() {
            return completed;
        }

        public int getTaked() {
            return taked;
        }
    }
}
