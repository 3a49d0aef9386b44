package com.cyberia.game.bean;

/**
 * Achievement tasks (v3/user/task/getTaskDataByName with the achievement name).
 */
public class NewTakBean {

    private TaskInfoBean task_info;

    public TaskInfoBean getTask_info() {
        return task_info;
    }

    public static class TaskInfoBean {

        private TaskBean cumulativeSignIn;
        private TaskBean goodCommentNew;
        private TaskBean recharge100;
        private TaskBean recharge1000;

        public TaskBean getCumulativeSignIn() {
            return cumulativeSignIn;
        }

        public TaskBean getGoodCommentNew() {
            return goodCommentNew;
        }

        public TaskBean getRecharge100() {
            return recharge100;
        }

        public TaskBean getRecharge1000() {
            return recharge1000;
        }
    }

    /**
     * completed is 1 when the task is done, taked 1 when its reward was taken; success_num of
     * total done so far.
     */
    public static class TaskBean {

        private int completed;
        private int taked;
        private String success_num;
        private String total;

        public int getCompleted() {
            return completed;
        }

        public int getTaked() {
            return taked;
        }

        public String getSuccess_num() {
            return success_num;
        }

        public String getTotal() {
            return total;
        }
    }
}
