package com.cyberia.game.bean

/**
 * 顶部选项卡数据
 *
 */

class HomeTopOptionEntity(val optionType: Int = -1, val desc:String = "", val id:String="",val type:String="",val icon:String?="",val isVerificationLogin:Boolean,val url:String="",val specialBean: HomeListBean.ListBeanX? = null)
