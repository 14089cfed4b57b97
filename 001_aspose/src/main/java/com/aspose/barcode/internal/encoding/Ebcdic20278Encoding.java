package com.aspose.barcode.internal.encoding;

import net.sf.retrotranslator.runtime.java.lang._Integer;

import java.util.HashMap;
import java.util.Map;

/**
 * Single-byte EBCDIC encoding for code page 20278.
 */
public class Ebcdic20278Encoding extends SingleByteEncoding {

    static HashMap<Integer, Integer> byteToCharMap = new HashMap<Integer, Integer>();
    static HashMap<Integer, Integer> charToByteMap = new HashMap<Integer, Integer>();

    static {
        byteToCharMap.put(0, (int)'\u0000');
        byteToCharMap.put(1, (int)'\u0001');
        byteToCharMap.put(2, (int)'\u0002');
        byteToCharMap.put(3, (int)'\u0003');
        byteToCharMap.put(4, (int)'\u009c');
        byteToCharMap.put(5, (int)'\t');
        byteToCharMap.put(6, (int)'\u0086');
        byteToCharMap.put(7, (int)'\u007f');
        byteToCharMap.put(8, (int)'\u0097');
        byteToCharMap.put(9, (int)'\u008d');
        byteToCharMap.put(10, (int)'\u008e');
        byteToCharMap.put(11, (int)'\u000b');
        byteToCharMap.put(12, (int)'\f');
        byteToCharMap.put(13, (int)'\r');
        byteToCharMap.put(14, (int)'\u000e');
        byteToCharMap.put(15, (int)'\u000f');
        byteToCharMap.put(16, (int)'\u0010');
        byteToCharMap.put(17, (int)'\u0011');
        byteToCharMap.put(18, (int)'\u0012');
        byteToCharMap.put(19, (int)'\u0013');
        byteToCharMap.put(20, (int)'\u009d');
        byteToCharMap.put(21, (int)'\u0085');
        byteToCharMap.put(22, (int)'\b');
        byteToCharMap.put(23, (int)'\u0087');
        byteToCharMap.put(24, (int)'\u0018');
        byteToCharMap.put(25, (int)'\u0019');
        byteToCharMap.put(26, (int)'\u0092');
        byteToCharMap.put(27, (int)'\u008f');
        byteToCharMap.put(28, (int)'\u001c');
        byteToCharMap.put(29, (int)'\u001d');
        byteToCharMap.put(30, (int)'\u001e');
        byteToCharMap.put(31, (int)'\u001f');
        byteToCharMap.put(32, (int)'\u0080');
        byteToCharMap.put(33, (int)'\u0081');
        byteToCharMap.put(34, (int)'\u0082');
        byteToCharMap.put(35, (int)'\u0083');
        byteToCharMap.put(36, (int)'\u0084');
        byteToCharMap.put(37, (int)'\n');
        byteToCharMap.put(38, (int)'\u0017');
        byteToCharMap.put(39, (int)'\u001b');
        byteToCharMap.put(40, (int)'\u0088');
        byteToCharMap.put(41, (int)'\u0089');
        byteToCharMap.put(42, (int)'\u008a');
        byteToCharMap.put(43, (int)'\u008b');
        byteToCharMap.put(44, (int)'\u008c');
        byteToCharMap.put(45, (int)'\u0005');
        byteToCharMap.put(46, (int)'\u0006');
        byteToCharMap.put(47, (int)'\u0007');
        byteToCharMap.put(48, (int)'\u0090');
        byteToCharMap.put(49, (int)'\u0091');
        byteToCharMap.put(50, (int)'\u0016');
        byteToCharMap.put(51, (int)'\u0093');
        byteToCharMap.put(52, (int)'\u0094');
        byteToCharMap.put(53, (int)'\u0095');
        byteToCharMap.put(54, (int)'\u0096');
        byteToCharMap.put(55, (int)'\u0004');
        byteToCharMap.put(56, (int)'\u0098');
        byteToCharMap.put(57, (int)'\u0099');
        byteToCharMap.put(58, (int)'\u009a');
        byteToCharMap.put(59, (int)'\u009b');
        byteToCharMap.put(60, (int)'\u0014');
        byteToCharMap.put(61, (int)'\u0015');
        byteToCharMap.put(62, (int)'\u009e');
        byteToCharMap.put(63, (int)'\u001a');
        byteToCharMap.put(64, (int)' ');
        byteToCharMap.put(65, (int)'\u00a0');
        byteToCharMap.put(66, (int)'\u00e2');
        byteToCharMap.put(67, (int)'{');
        byteToCharMap.put(68, (int)'\u00e0');
        byteToCharMap.put(69, (int)'\u00e1');
        byteToCharMap.put(70, (int)'\u00e3');
        byteToCharMap.put(71, (int)'}');
        byteToCharMap.put(72, (int)'\u00e7');
        byteToCharMap.put(73, (int)'\u00f1');
        byteToCharMap.put(74, (int)'§');
        byteToCharMap.put(75, (int)'.');
        byteToCharMap.put(76, (int)'<');
        byteToCharMap.put(77, (int)'(');
        byteToCharMap.put(78, (int)'+');
        byteToCharMap.put(79, (int)'!');
        byteToCharMap.put(80, (int)'&');
        byteToCharMap.put(81, (int)'`');
        byteToCharMap.put(82, (int)'\u00ea');
        byteToCharMap.put(83, (int)'\u00eb');
        byteToCharMap.put(84, (int)'\u00e8');
        byteToCharMap.put(85, (int)'\u00ed');
        byteToCharMap.put(86, (int)'\u00ee');
        byteToCharMap.put(87, (int)'\u00ef');
        byteToCharMap.put(88, (int)'\u00ec');
        byteToCharMap.put(89, (int)'\u00df');
        byteToCharMap.put(90, (int)'¤');
        byteToCharMap.put(91, (int)'\u00c5');
        byteToCharMap.put(92, (int)'*');
        byteToCharMap.put(93, (int)')');
        byteToCharMap.put(94, (int)';');
        byteToCharMap.put(95, (int)'^');
        byteToCharMap.put(96, (int)'-');
        byteToCharMap.put(97, (int)'/');
        byteToCharMap.put(98, (int)'Â');
        byteToCharMap.put(99, (int)'#');
        byteToCharMap.put(100, (int)'À');
        byteToCharMap.put(101, (int)'Á');
        byteToCharMap.put(102, (int)'Ã');
        byteToCharMap.put(103, (int)'$');
        byteToCharMap.put(104, (int)'\u00c7');
        byteToCharMap.put(105, (int)'\u00d1');
        byteToCharMap.put(106, (int)'\u00f6');
        byteToCharMap.put(107, (int)',');
        byteToCharMap.put(108, (int)'%');
        byteToCharMap.put(109, (int)'_');
        byteToCharMap.put(110, (int)'>');
        byteToCharMap.put(111, (int)'?');
        byteToCharMap.put(112, (int)'\u00f8');
        byteToCharMap.put(113, (int)'\\');
        byteToCharMap.put(114, (int)'\u00ca');
        byteToCharMap.put(115, (int)'\u00cb');
        byteToCharMap.put(116, (int)'\u00c8');
        byteToCharMap.put(117, (int)'\u00cd');
        byteToCharMap.put(118, (int)'\u00ce');
        byteToCharMap.put(119, (int)'\u00cf');
        byteToCharMap.put(120, (int)'\u00cc');
        byteToCharMap.put(121, (int)'\u00e9');
        byteToCharMap.put(122, (int)':');
        byteToCharMap.put(123, (int)'\u00c4');
        byteToCharMap.put(124, (int)'\u00d6');
        byteToCharMap.put(125, (int)'\'');
        byteToCharMap.put(126, (int)'=');
        byteToCharMap.put(127, (int)'\"');
        byteToCharMap.put(128, (int)'\u00d8');
        byteToCharMap.put(129, (int)'a');
        byteToCharMap.put(130, (int)'b');
        byteToCharMap.put(131, (int)'c');
        byteToCharMap.put(132, (int)'d');
        byteToCharMap.put(133, (int)'e');
        byteToCharMap.put(134, (int)'f');
        byteToCharMap.put(135, (int)'g');
        byteToCharMap.put(136, (int)'h');
        byteToCharMap.put(137, (int)'i');
        byteToCharMap.put(138, (int)'«');
        byteToCharMap.put(139, (int)'»');
        byteToCharMap.put(140, (int)'\u00f0');
        byteToCharMap.put(141, (int)'\u00fd');
        byteToCharMap.put(142, (int)'\u00fe');
        byteToCharMap.put(143, (int)'±');
        byteToCharMap.put(144, (int)'°');
        byteToCharMap.put(145, (int)'j');
        byteToCharMap.put(146, (int)'k');
        byteToCharMap.put(147, (int)'l');
        byteToCharMap.put(148, (int)'m');
        byteToCharMap.put(149, (int)'n');
        byteToCharMap.put(150, (int)'o');
        byteToCharMap.put(151, (int)'p');
        byteToCharMap.put(152, (int)'q');
        byteToCharMap.put(153, (int)'r');
        byteToCharMap.put(154, (int)'ª');
        byteToCharMap.put(155, (int)'º');
        byteToCharMap.put(156, (int)'\u00e6');
        byteToCharMap.put(157, (int)'¸');
        byteToCharMap.put(158, (int)'\u00c6');
        byteToCharMap.put(159, (int)']');
        byteToCharMap.put(160, (int)'µ');
        byteToCharMap.put(161, (int)'\u00fc');
        byteToCharMap.put(162, (int)'s');
        byteToCharMap.put(163, (int)'t');
        byteToCharMap.put(164, (int)'u');
        byteToCharMap.put(165, (int)'v');
        byteToCharMap.put(166, (int)'w');
        byteToCharMap.put(167, (int)'x');
        byteToCharMap.put(168, (int)'y');
        byteToCharMap.put(169, (int)'z');
        byteToCharMap.put(170, (int)'¡');
        byteToCharMap.put(171, (int)'¿');
        byteToCharMap.put(172, (int)'\u00d0');
        byteToCharMap.put(173, (int)'\u00dd');
        byteToCharMap.put(174, (int)'\u00de');
        byteToCharMap.put(175, (int)'®');
        byteToCharMap.put(176, (int)'¢');
        byteToCharMap.put(177, (int)'£');
        byteToCharMap.put(178, (int)'¥');
        byteToCharMap.put(179, (int)'·');
        byteToCharMap.put(180, (int)'©');
        byteToCharMap.put(181, (int)'[');
        byteToCharMap.put(182, (int)'¶');
        byteToCharMap.put(183, (int)'¼');
        byteToCharMap.put(184, (int)'½');
        byteToCharMap.put(185, (int)'¾');
        byteToCharMap.put(186, (int)'¬');
        byteToCharMap.put(187, (int)'|');
        byteToCharMap.put(188, (int)'¯');
        byteToCharMap.put(189, (int)'¨');
        byteToCharMap.put(190, (int)'´');
        byteToCharMap.put(191, (int)'×');
        byteToCharMap.put(192, (int)'ä');
        byteToCharMap.put(193, (int)'A');
        byteToCharMap.put(194, (int)'B');
        byteToCharMap.put(195, (int)'C');
        byteToCharMap.put(196, (int)'D');
        byteToCharMap.put(197, (int)'E');
        byteToCharMap.put(198, (int)'F');
        byteToCharMap.put(199, (int)'G');
        byteToCharMap.put(200, (int)'H');
        byteToCharMap.put(201, (int)'I');
        byteToCharMap.put(202, (int)'\u00ad');
        byteToCharMap.put(203, (int)'ô');
        byteToCharMap.put(204, (int)'¦');
        byteToCharMap.put(205, (int)'ò');
        byteToCharMap.put(206, (int)'ó');
        byteToCharMap.put(207, (int)'õ');
        byteToCharMap.put(208, (int)'å');
        byteToCharMap.put(209, (int)'J');
        byteToCharMap.put(210, (int)'K');
        byteToCharMap.put(211, (int)'L');
        byteToCharMap.put(212, (int)'M');
        byteToCharMap.put(213, (int)'N');
        byteToCharMap.put(214, (int)'O');
        byteToCharMap.put(215, (int)'P');
        byteToCharMap.put(216, (int)'Q');
        byteToCharMap.put(217, (int)'R');
        byteToCharMap.put(218, (int)'¹');
        byteToCharMap.put(219, (int)'û');
        byteToCharMap.put(220, (int)'~');
        byteToCharMap.put(221, (int)'ù');
        byteToCharMap.put(222, (int)'ú');
        byteToCharMap.put(223, (int)'ÿ');
        byteToCharMap.put(224, (int)'É');
        byteToCharMap.put(225, (int)'÷');
        byteToCharMap.put(226, (int)'S');
        byteToCharMap.put(227, (int)'T');
        byteToCharMap.put(228, (int)'U');
        byteToCharMap.put(229, (int)'V');
        byteToCharMap.put(230, (int)'W');
        byteToCharMap.put(231, (int)'X');
        byteToCharMap.put(232, (int)'Y');
        byteToCharMap.put(233, (int)'Z');
        byteToCharMap.put(234, (int)'²');
        byteToCharMap.put(235, (int)'Ô');
        byteToCharMap.put(236, (int)'@');
        byteToCharMap.put(237, (int)'Ò');
        byteToCharMap.put(238, (int)'Ó');
        byteToCharMap.put(239, (int)'Õ');
        byteToCharMap.put(240, (int)'0');
        byteToCharMap.put(241, (int)'1');
        byteToCharMap.put(242, (int)'2');
        byteToCharMap.put(243, (int)'3');
        byteToCharMap.put(244, (int)'4');
        byteToCharMap.put(245, (int)'5');
        byteToCharMap.put(246, (int)'6');
        byteToCharMap.put(247, (int)'7');
        byteToCharMap.put(248, (int)'8');
        byteToCharMap.put(249, (int)'9');
        byteToCharMap.put(250, (int)'³');
        byteToCharMap.put(251, (int)'Û');
        byteToCharMap.put(252, (int)'Ü');
        byteToCharMap.put(253, (int)'Ù');
        byteToCharMap.put(254, (int)'Ú');
        byteToCharMap.put(255, (int)'\u009f');

        for (Map.Entry<Integer, Integer> item : byteToCharMap.entrySet())
        {
            charToByteMap.put(item.getValue(), item.getKey());
        }
    }

    public Ebcdic20278Encoding() {
        super(20278);
    }

    protected byte encodeChar(char ch) {
        if (charToByteMap.containsKey(_Integer.valueOf(ch))) {
            return charToByteMap.get(_Integer.valueOf(ch)).byteValue();
        }
        // characters outside the table: map compatible forms, otherwise '?'
        switch (ch)
        {
            case '\u0178': return (byte)0xE8;
            case '\u203E': return (byte)0xBC;

            case '\uFF01': return 0x4F;//!
            case '\uFF02': return 0x7F;//"
            case '\uFF03': return 0x63;//#
            case '\uFF04': return 0x67;//$
            case '\uFF05': return 0x6C;//%
            case '\uFF06': return 0x50;//&
            case '\uFF07': return 0x7D;//'
            case '\uFF08': return 0x4D;//(
            case '\uFF09': return 0x5D;//)
            case '\uFF0A': return 0x5C;//*
            case '\uFF0B': return 0x4E;//+
            case '\uFF0C': return 0x6B;//,
            case '\uFF0D': return 0x60;//-
            case '\uFF0E': return 0x4B;//.
            case '\uFF0F': return 0x61;// /
            case '\uFF10': return (byte)0xF0;//0
            case '\uFF11': return (byte)0xF1;//1
            case '\uFF12': return (byte)0xF2;//2
            case '\uFF13': return (byte)0xF3;//3
            case '\uFF14': return (byte)0xF4;//4
            case '\uFF15': return (byte)0xF5;//5
            case '\uFF16': return (byte)0xF6;//6
            case '\uFF17': return (byte)0xF7;//7
            case '\uFF18': return (byte)0xF8;//8
            case '\uFF19': return (byte)0xF9;//9
            case '\uFF1A': return 0x7A;//:
            case '\uFF1B': return 0x5E;//;
            case '\uFF1C': return 0x4C;//<
            case '\uFF1D': return 0x7E;//=
            case '\uFF1E': return 0x6E;//>

            case '\uFF20': return (byte)0xEC;//@
            case '\uFF21': return (byte)0xC1;//A
            case '\uFF22': return (byte)0xC2;//B
            case '\uFF23': return (byte)0xC3;//C
            case '\uFF24': return (byte)0xC4;//D
            case '\uFF25': return (byte)0xC5;//E
            case '\uFF26': return (byte)0xC6;//F
            case '\uFF27': return (byte)0xC7;//G
            case '\uFF28': return (byte)0xC8;//H
            case '\uFF29': return (byte)0xC9;//I
            case '\uFF2A': return (byte)0xD1;//J
            case '\uFF2B': return (byte)0xD2;//K
            case '\uFF2C': return (byte)0xD3;//L
            case '\uFF2D': return (byte)0xD4;//M
            case '\uFF2E': return (byte)0xD5;//N
            case '\uFF2F': return (byte)0xD6;//O
            case '\uFF30': return (byte)0xD7;//P
            case '\uFF31': return (byte)0xD8;//Q
            case '\uFF32': return (byte)0xD9;//R
            case '\uFF33': return (byte)0xE2;//S
            case '\uFF34': return (byte)0xE3;//T
            case '\uFF35': return (byte)0xE4;//U
            case '\uFF36': return (byte)0xE5;//V
            case '\uFF37': return (byte)0xE6;//W
            case '\uFF38': return (byte)0xE7;//X
            case '\uFF39': return (byte)0xE8;//Y
            case '\uFF3A': return (byte)0xE9;//Z
            case '\uFF3B': return (byte)0xB5;//[
            case '\uFF3C': return 0x71;//\
            case '\uFF3D': return (byte)0x9F;//]
            case '\uFF3E': return 0x5F;//^
            case '\uFF3F': return 0x6D;//_
            case '\uFF40': return 0x51;//`

            case '\uFF41': return (byte)0x81;//a
            case '\uFF42': return (byte)0x82;//b
            case '\uFF43': return (byte)0x83;//c
            case '\uFF44': return (byte)0x84;//d
            case '\uFF45': return (byte)0x85;//e
            case '\uFF46': return (byte)0x86;//f
            case '\uFF47': return (byte)0x87;//g
            case '\uFF48': return (byte)0x88;//h
            case '\uFF49': return (byte)0x89;//i
            case '\uFF4A': return (byte)0x91;//j
            case '\uFF4B': return (byte)0x92;//k
            case '\uFF4C': return (byte)0x93;//l
            case '\uFF4D': return (byte)0x94;//m
            case '\uFF4E': return (byte)0x95;//n
            case '\uFF4F': return (byte)0x96;//o
            case '\uFF50': return (byte)0x97;//p
            case '\uFF51': return (byte)0x98;//q
            case '\uFF52': return (byte)0x99;//r
            case '\uFF53': return (byte)0xA2;//s
            case '\uFF54': return (byte)0xA3;//t
            case '\uFF55': return (byte)0xA4;//u
            case '\uFF56': return (byte)0xA5;//v
            case '\uFF57': return (byte)0xA6;//w
            case '\uFF58': return (byte)0xA7;//x
            case '\uFF59': return (byte)0xA8;//y
            case '\uFF5A': return (byte)0xA9;//z

            case '\uFF5B': return 0x43;//{
            case '\uFF5C': return (byte)0xBB;//|
            case '\uFF5D': return 0x47;//}
            case '\uFF5E': return (byte)0xDC;//~

            default: return 0x6F;
        }
    }

    protected char decodeByte(byte value) {
        return (char)byteToCharMap.get(_Integer.valueOf(value & 0xff)).intValue();
    }
}
