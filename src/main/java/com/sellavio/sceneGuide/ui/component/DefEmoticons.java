/*
 * Defines the default set of emoji for an emoji picker. Each entry pairs a bitmap resource with
 * the matching emoji text, built from its Unicode code point, and the array order sets the order
 * in which they are offered.
 */
package com.sellavio.sceneGuide.ui.component;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.entities.EmojiBean;
import com.sj.emoji.EmojiParse;

/**
 * 默认表情
 */
public class DefEmoticons {
	/**
	 * Holds 80 entries. Code points above 0xFFFF need a surrogate pair, so they are built with
	 * fromCodePoint. The few values that fit in one UTF-16 unit are cast to char and built with
	 * fromChar. The resource name of each entry repeats its code point, so a new entry needs an
	 * image and a code point that agree. The public static array can be changed by any caller, so
	 * every user sees the same contents in the same order.
	 */
	public static final EmojiBean[] sEmojiArray = {
			new EmojiBean(R.mipmap.emoji_0x1f604, EmojiParse.fromCodePoint(0x1F604)),//1  呲牙
			new EmojiBean(R.mipmap.emoji_0x1f603, EmojiParse.fromCodePoint(0x1F603)),//2  大笑
			new EmojiBean(R.mipmap.emoji_0x1f60a, EmojiParse.fromCodePoint(0x1F60A)),//3  坏笑
			new EmojiBean(R.mipmap.emoji_0x1f609, EmojiParse.fromCodePoint(0x1F609)),//4  眨眼
			new EmojiBean(R.mipmap.emoji_0x1f60d, EmojiParse.fromCodePoint(0x1F60D)),//5  色
			new EmojiBean(R.mipmap.emoji_0x1f618, EmojiParse.fromCodePoint(0x1F618)),//6  亲亲
			new EmojiBean(R.mipmap.emoji_0x1f61a, EmojiParse.fromCodePoint(0x1F61A)),//7  送吻
			new EmojiBean(R.mipmap.emoji_0x1f61c, EmojiParse.fromCodePoint(0x1F61C)),//8  吐舌头
			new EmojiBean(R.mipmap.emoji_0x1f61d, EmojiParse.fromCodePoint(0x1F61D)),//9  调皮
			new EmojiBean(R.mipmap.emoji_0x1f633, EmojiParse.fromCodePoint(0x1F633)),//10害羞
			new EmojiBean(R.mipmap.emoji_0x1f601, EmojiParse.fromCodePoint(0x1F601)),//11偷笑
			new EmojiBean(R.mipmap.emoji_0x1f614, EmojiParse.fromCodePoint(0x1F614)),//12失落
			new EmojiBean(R.mipmap.emoji_0x1f60c, EmojiParse.fromCodePoint(0x1F60C)),//13满足
			new EmojiBean(R.mipmap.emoji_0x1f612, EmojiParse.fromCodePoint(0x1F612)),//14郁闷
			new EmojiBean(R.mipmap.emoji_0x1f61e, EmojiParse.fromCodePoint(0x1F61E)),//15沮丧
			new EmojiBean(R.mipmap.emoji_0x1f623, EmojiParse.fromCodePoint(0x1F623)),//16坚强
			new EmojiBean(R.mipmap.emoji_0x1f622, EmojiParse.fromCodePoint(0x1F622)),//17痛哭
			new EmojiBean(R.mipmap.emoji_0x1f602, EmojiParse.fromCodePoint(0x1F602)),//18喜极而泣
			new EmojiBean(R.mipmap.emoji_0x1f62d, EmojiParse.fromCodePoint(0x1F62D)),//19大哭
			new EmojiBean(R.mipmap.emoji_0x1f62a, EmojiParse.fromCodePoint(0x1F62A)),//20疲惫
			new EmojiBean(R.mipmap.emoji_0x1f625, EmojiParse.fromCodePoint(0x1F625)),//21委屈
			new EmojiBean(R.mipmap.emoji_0x1f630, EmojiParse.fromCodePoint(0x1F630)),//22尴尬
			new EmojiBean(R.mipmap.emoji_0x1f613, EmojiParse.fromCodePoint(0x1F613)),//23无奈
			new EmojiBean(R.mipmap.emoji_0x1f628, EmojiParse.fromCodePoint(0x1F628)),//24恐惧
			new EmojiBean(R.mipmap.emoji_0x1f631, EmojiParse.fromCodePoint(0x1F631)),//25惊恐
			new EmojiBean(R.mipmap.emoji_0x1f620, EmojiParse.fromCodePoint(0x1F620)),//26生气
			new EmojiBean(R.mipmap.emoji_0x1f621, EmojiParse.fromCodePoint(0x1F621)),//27愤怒
			new EmojiBean(R.mipmap.emoji_0x1f616, EmojiParse.fromCodePoint(0x1F616)),//28痛苦
			new EmojiBean(R.mipmap.emoji_0x1f637, EmojiParse.fromCodePoint(0x1F637)),//29嬉笑
			new EmojiBean(R.mipmap.emoji_0x1f632, EmojiParse.fromCodePoint(0x1F632)),//30我最美
			new EmojiBean(R.mipmap.emoji_0x1f47f, EmojiParse.fromCodePoint(0x1F47F)),//31恶魔
			new EmojiBean(R.mipmap.emoji_0x1f60f, EmojiParse.fromCodePoint(0x1F60F)),//32微翘嘴
			new EmojiBean(R.mipmap.emoji_0x1f466, EmojiParse.fromCodePoint(0x1F466)),//33男孩
			new EmojiBean(R.mipmap.emoji_0x1f467, EmojiParse.fromCodePoint(0x1F467)),//34女孩
			new EmojiBean(R.mipmap.emoji_0x1f468, EmojiParse.fromCodePoint(0x1F468)),//35男人
			new EmojiBean(R.mipmap.emoji_0x1f469, EmojiParse.fromCodePoint(0x1F469)),//36女人
			new EmojiBean(R.mipmap.emoji_0x1f31f, EmojiParse.fromCodePoint(0x1F31F)),//37星
			new EmojiBean(R.mipmap.emoji_0x1f444, EmojiParse.fromCodePoint(0x1F444)),//38唇
			new EmojiBean(R.mipmap.emoji_0x1f44d, EmojiParse.fromCodePoint(0x1F44D)),//39赞
			new EmojiBean(R.mipmap.emoji_0x1f44e, EmojiParse.fromCodePoint(0x1F44E)),//40弱
			new EmojiBean(R.mipmap.emoji_0x1f44c, EmojiParse.fromCodePoint(0x1F44C)),//41OK
			new EmojiBean(R.mipmap.emoji_0x1f44a, EmojiParse.fromCodePoint(0x1F44A)),//42拳头
			new EmojiBean(R.mipmap.emoji_0x270a, EmojiParse.fromChar((char) 0x270A)),//43胜利
			new EmojiBean(R.mipmap.emoji_0x270c, EmojiParse.fromChar((char) 0x270C)),//44剪刀手
			new EmojiBean(R.mipmap.emoji_0x1f446, EmojiParse.fromCodePoint(0x1F446)),//45上
			new EmojiBean(R.mipmap.emoji_0x1f447, EmojiParse.fromCodePoint(0x1F447)),//46下
			new EmojiBean(R.mipmap.emoji_0x1f449, EmojiParse.fromCodePoint(0x1F449)),//47右
			new EmojiBean(R.mipmap.emoji_0x1f448, EmojiParse.fromCodePoint(0x1F448)),//48左
			new EmojiBean(R.mipmap.emoji_0x1f64f, EmojiParse.fromCodePoint(0x1F64F)),//49祈求
			new EmojiBean(R.mipmap.emoji_0x1f44f, EmojiParse.fromCodePoint(0x1F44F)),//50鼓掌
			new EmojiBean(R.mipmap.emoji_0x1f4aa, EmojiParse.fromCodePoint(0x1F4AA)),//51肌肉
			new EmojiBean(R.mipmap.emoji_0x1f457, EmojiParse.fromCodePoint(0x1F457)),//52连衣裙
			new EmojiBean(R.mipmap.emoji_0x1f380, EmojiParse.fromCodePoint(0x1F380)),//53蝴蝶结
			new EmojiBean(R.mipmap.emoji_0x2764, EmojiParse.fromChar((char) 0x2764)),//54心形
			new EmojiBean(R.mipmap.emoji_0x1f494, EmojiParse.fromCodePoint(0x1F494)),//55心碎
			new EmojiBean(R.mipmap.emoji_0x1f48e, EmojiParse.fromCodePoint(0x1F48E)),//56钻石
			new EmojiBean(R.mipmap.emoji_0x1f436, EmojiParse.fromCodePoint(0x1F436)),//57狗
			new EmojiBean(R.mipmap.emoji_0x1f431, EmojiParse.fromCodePoint(0x1F431)),//58猫
			new EmojiBean(R.mipmap.emoji_0x1f339, EmojiParse.fromCodePoint(0x1F339)),//59玫瑰
			new EmojiBean(R.mipmap.emoji_0x1f33b, EmojiParse.fromCodePoint(0x1F33B)),//60盛开
			new EmojiBean(R.mipmap.emoji_0x1f341, EmojiParse.fromCodePoint(0x1F341)),//61叶
			new EmojiBean(R.mipmap.emoji_0x1f343, EmojiParse.fromCodePoint(0x1F343)),//62满地叶
			new EmojiBean(R.mipmap.emoji_0x1f319, EmojiParse.fromCodePoint(0x1F319)),//63月
			new EmojiBean(R.mipmap.emoji_0x2600, EmojiParse.fromChar((char) 0x2600)),//64晴天
			new EmojiBean(R.mipmap.emoji_0x2601, EmojiParse.fromChar((char) 0x2601)),//65云
			new EmojiBean(R.mipmap.emoji_0x26a1, EmojiParse.fromChar((char) 0x26a1)),//66闪电
			new EmojiBean(R.mipmap.emoji_0x2614, EmojiParse.fromChar((char) 0x2614)),//67下雨
			new EmojiBean(R.mipmap.emoji_0x1f47b, EmojiParse.fromCodePoint(0x1F47B)),//68鬼魂
			new EmojiBean(R.mipmap.emoji_0x1f385, EmojiParse.fromCodePoint(0x1F385)),//69圣诞老人
			new EmojiBean(R.mipmap.emoji_0x1f381, EmojiParse.fromCodePoint(0x1F381)),//70礼物
			new EmojiBean(R.mipmap.emoji_0x1f4f1, EmojiParse.fromCodePoint(0x1F4F1)),//71手机
			new EmojiBean(R.mipmap.emoji_0x1f50d, EmojiParse.fromCodePoint(0x1F50D)),//72放大镜
			new EmojiBean(R.mipmap.emoji_0x1f4a3, EmojiParse.fromCodePoint(0x1F4A3)),//73炸弹
			new EmojiBean(R.mipmap.emoji_0x26bd, EmojiParse.fromChar((char) 0x26bd)),//74足球
			new EmojiBean(R.mipmap.emoji_0x2615, EmojiParse.fromChar((char) 0x2615)),//75咖啡
			new EmojiBean(R.mipmap.emoji_0x1f37a, EmojiParse.fromCodePoint(0x1F37A)),//76啤酒
			new EmojiBean(R.mipmap.emoji_0x1f382, EmojiParse.fromCodePoint(0x1F382)),//77蛋糕
			new EmojiBean(R.mipmap.emoji_0x1f3e0, EmojiParse.fromCodePoint(0x1F3E0)),//78房子
			new EmojiBean(R.mipmap.emoji_0x1f697, EmojiParse.fromCodePoint(0x1F697)),//79汽车
			new EmojiBean(R.mipmap.emoji_0x1f559, EmojiParse.fromCodePoint(0x1F559))//80时间
	};
}
