/*
 * Holds the integer key codes that the keyboard code compares against on a key press. They fall
 * into a few negative codes, the block 1000 to 1004, and three numbered runs that start at 1101,
 * 1160 and 1180. Every value in the class is distinct, so all of them can serve as case labels in
 * one switch without a clash. Any new code must keep clear of the existing ones.
 */
package com.cydabex.customkeyboard.utils;

public class Constants {
  /**
   * The control codes fill the contiguous block 1000 to 1004: SETTING 1000, TRANSLATION 1001,
   * SWITCH_KEYBOARD 1002, KEYCODE_ALPHABET_SWITCH 1003 and MIC 1004, so 1005 is the next value
   * this class leaves unused.
   */
  public static final int SWITCH_KEYBOARD = 1002;
  /**
   * The negative codes are -2, -6, -10 and -21, distinct from each other and from every positive
   * code.
   */
  public static final int SWITCH_SYMBOL = -2;
  public static final int KEYCODE_ENG = -6;
  /**
   * 32 is the code point of the space character.
   */
  public static final int SWITCH_SPACE = 32;
  public static final int SETTING = 1000;
  public static final int TRANSLATION = 1001;
  public static final int MIC = 1004;
  public static final int KEYCODE_ALPHABET_SWITCH = 1003;
  public static final int KEYCODE_EMOJI = -10;
  public static final int KEYCODE_EMOJI_1 = -21;

  /**
   * Each suffix equals the value minus 1100, so KEYCODE_E_7 is 1107; the run covers 1101 to 1155
   * with no gaps, 55 codes in all.
   */
  public static final int KEYCODE_E_1 = 1101;
  public static final int KEYCODE_E_2 = 1102;
  public static final int KEYCODE_E_3 = 1103;
  public static final int KEYCODE_E_4 = 1104;
  public static final int KEYCODE_E_5 = 1105;
  public static final int KEYCODE_E_6 = 1106;
  public static final int KEYCODE_E_7 = 1107;
  public static final int KEYCODE_E_8 = 1108;
  public static final int KEYCODE_E_9 = 1109;
  public static final int KEYCODE_E_10 = 1110;
  public static final int KEYCODE_E_11 = 1111;
  public static final int KEYCODE_E_12 = 1112;
  public static final int KEYCODE_E_13 = 1113;
  public static final int KEYCODE_E_14 = 1114;
  public static final int KEYCODE_E_15 = 1115;
  public static final int KEYCODE_E_16 = 1116;
  public static final int KEYCODE_E_17 = 1117;
  public static final int KEYCODE_E_18 = 1118;
  public static final int KEYCODE_E_19 = 1119;
  public static final int KEYCODE_E_20 = 1120;
  public static final int KEYCODE_E_21 = 1121;
  public static final int KEYCODE_E_22 = 1122;
  public static final int KEYCODE_E_23 = 1123;
  public static final int KEYCODE_E_24 = 1124;
  public static final int KEYCODE_E_25 = 1125;
  public static final int KEYCODE_E_26 = 1126;
  public static final int KEYCODE_E_27 = 1127;
  public static final int KEYCODE_E_28 = 1128;
  public static final int KEYCODE_E_29 = 1129;
  public static final int KEYCODE_E_30 = 1130;
  public static final int KEYCODE_E_31 = 1131;
  public static final int KEYCODE_E_32 = 1132;
  public static final int KEYCODE_E_33 = 1133;
  public static final int KEYCODE_E_34 = 1134;
  public static final int KEYCODE_E_35 = 1135;
  public static final int KEYCODE_E_36 = 1136;
  public static final int KEYCODE_E_37 = 1137;
  public static final int KEYCODE_E_38 = 1138;
  public static final int KEYCODE_E_39 = 1139;
  public static final int KEYCODE_E_40 = 1140;
  public static final int KEYCODE_E_41 = 1141;
  public static final int KEYCODE_E_42 = 1142;
  public static final int KEYCODE_E_43 = 1143;
  public static final int KEYCODE_E_44 = 1144;
  public static final int KEYCODE_E_45 = 1145;
  public static final int KEYCODE_E_46 = 1146;
  public static final int KEYCODE_E_47 = 1147;
  public static final int KEYCODE_E_48 = 1148;
  public static final int KEYCODE_E_49 = 1149;
  public static final int KEYCODE_E_50 = 1150;
  public static final int KEYCODE_E_51 = 1151;
  public static final int KEYCODE_E_52 = 1152;
  public static final int KEYCODE_E_53 = 1153;
  public static final int KEYCODE_E_54 = 1154;
  public static final int KEYCODE_E_55 = 1155;

  /**
   * The numbering restarts at 1160 rather than 1156, which leaves 1156 to 1159 unused; suffix 60
   * maps to 1160 and suffix 70 to 1170, 11 codes.
   */
  public static final int KEYCODE_T_60 = 1160;
  public static final int KEYCODE_T_61 = 1161;
  public static final int KEYCODE_T_62 = 1162;
  public static final int KEYCODE_T_63 = 1163;
  public static final int KEYCODE_T_64 = 1164;
  public static final int KEYCODE_T_65 = 1165;
  public static final int KEYCODE_T_66 = 1166;
  public static final int KEYCODE_T_67 = 1167;
  public static final int KEYCODE_T_68 = 1168;
  public static final int KEYCODE_T_69 = 1169;
  public static final int KEYCODE_T_70 = 1170;

  /**
   * The same suffix-plus-1100 rule applies here: KEYCODE_H_80 is 1180 and KEYCODE_H_87 is 1187,
   * eight codes, with 1171 to 1179 unused between this run and the previous one.
   */
  public static final int KEYCODE_H_80 = 1180;
  public static final int KEYCODE_H_81 = 1181;
  public static final int KEYCODE_H_82 = 1182;
  public static final int KEYCODE_H_83 = 1183;
  public static final int KEYCODE_H_84 = 1184;
  public static final int KEYCODE_H_85 = 1185;
  public static final int KEYCODE_H_86 = 1186;
  public static final int KEYCODE_H_87 = 1187;
}
