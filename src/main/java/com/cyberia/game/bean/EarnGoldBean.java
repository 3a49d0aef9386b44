package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Growth-value (points) centre data (v3/user/task/getData): sign-in state, the user's points and
 * the task groups. Passed to SignInActivity as an Intent extra, hence Serializable.
 */
public class EarnGoldBean implements Serializable {

    private int month_keep_day;
    private String month_max_keep_day;
    private SignInfoBean sign_info;
    private UserInfoBean user_info;
    private TaskInfoBean task_info;

    public int getMonth_keep_day() {
        return month_keep_day;
    }

    public String getMonth_max_keep_day() {
        return month_max_keep_day;
    }

    public SignInfoBean getSign_info() {
        return sign_info;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public TaskInfoBean getTask_info() {
        return task_info;
    }

    /**
     * today_issign is 1 when the user has signed in today; sign_date_list holds the signed dates.
     */
    public static class SignInfoBean implements Serializable {

        private int today_issign;
        private List<String> sign_date_list;

        public int getToday_issign() {
            return today_issign;
        }

        public List<String> getSign_date_list() {
            return sign_date_list;
        }
    }

    public static class UserInfoBean implements Serializable {

        private String integral;
        private int month_keep_day;
        private int today_sign_get_integral;

        public String getIntegral() {
            return integral;
        }

        public int getMonth_keep_day() {
            return month_keep_day;
        }

        public int getToday_sign_get_integral() {
            return today_sign_get_integral;
        }
    }

    public static class TaskInfoBean implements Serializable {

        private TaskBean novice;
        private TaskBean day;
        private TaskBean achievement;
        private TaskBean active;

        public TaskBean getNovice() {
            return novice;
        }

        public TaskBean getDay() {
            return day;
        }

        public TaskBean getAchievement() {
            return achievement;
        }

        public TaskBean getActive() {
            return active;
        }
    }

    /**
     * A task group: completed is 1 when all of it is done; success_num of total done so far.
     */
    public static class TaskBean implements Serializable {

        private int completed;
        private String success_num;
        private String total;

        public int getCompleted() {
            return completed;
        }

        public String getSuccess_num() {
            return success_num;
        }

        public String getTotal() {
            return total;
        }
    }
}
