package com.developer.hsz.map;

/**
 * Callback from TouchImageView; id is the string set on the tapped area.
 */
interface OnRetangleClicked {
	
	 /**
	  * 点击触发的方法
	  * @param id 被点击区域的id值
	  */
	 void doAction(String id);
}
