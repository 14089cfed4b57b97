package com.aspose.barcode.internal.encoding;

import java.util.HashMap;

public class Iso6937Encoding extends SingleByteEncoding
{
	/**
	 * Holds an entry for every byte value 0 to 255, so lookups in decodeChar never get null back.
	 * Both maps are filled once in the static initializer and are not changed after that.
	 */
	static HashMap<Integer, Integer> toUnicode = new HashMap<>();

	/**
	 * Reverse of toUnicode, built from it at the end of the static block, so any edit to toUnicode
	 * changes encoding too.
	 */
	static HashMap<Integer, Integer> fromUnicode = new HashMap<>();

	static 
	{
		toUnicode.put((int)0, (int)0);
		toUnicode.put((int)1, (int)1);
		toUnicode.put((int)2, (int)2);
		toUnicode.put((int)3, (int)3);
		toUnicode.put((int)4, (int)4);
		toUnicode.put((int)5, (int)5);
		toUnicode.put((int)6, (int)6);
		toUnicode.put((int)7, (int)7);
		toUnicode.put((int)8, (int)8);
		toUnicode.put((int)9, (int)9);
		toUnicode.put((int)10, (int)10);
		toUnicode.put((int)11, (int)11);
		toUnicode.put((int)12, (int)12);
		toUnicode.put((int)13, (int)13);
		toUnicode.put((int)14, (int)14);
		toUnicode.put((int)15, (int)15);
		toUnicode.put((int)16, (int)16);
		toUnicode.put((int)17, (int)17);
		toUnicode.put((int)18, (int)18);
		toUnicode.put((int)19, (int)19);
		toUnicode.put((int)20, (int)20);
		toUnicode.put((int)21, (int)21);
		toUnicode.put((int)22, (int)22);
		toUnicode.put((int)23, (int)23);
		toUnicode.put((int)24, (int)24);
		toUnicode.put((int)25, (int)25);
		toUnicode.put((int)26, (int)26);
		toUnicode.put((int)27, (int)27);
		toUnicode.put((int)28, (int)28);
		toUnicode.put((int)29, (int)29);
		toUnicode.put((int)30, (int)30);
		toUnicode.put((int)31, (int)31);
		toUnicode.put((int)32, (int)32);
		toUnicode.put((int)33, (int)33);
		toUnicode.put((int)34, (int)34);
		toUnicode.put((int)35, (int)35);
		// Byte 0x24 decodes to 0xa4 instead of to itself, and byte 164 decodes to 36 below, so
		// these two code points are swapped between this charset and Unicode.
		Iso6937Encoding.toUnicode.put(0x24, 0xa4);

		toUnicode.put((int)37, (int)37);
		toUnicode.put((int)38, (int)38);
		toUnicode.put((int)39, (int)39);
		toUnicode.put((int)40, (int)40);
		toUnicode.put((int)41, (int)41);
		toUnicode.put((int)42, (int)42);
		toUnicode.put((int)43, (int)43);
		toUnicode.put((int)44, (int)44);
		toUnicode.put((int)45, (int)45);
		toUnicode.put((int)46, (int)46);
		toUnicode.put((int)47, (int)47);
		toUnicode.put((int)48, (int)48);
		toUnicode.put((int)49, (int)49);
		toUnicode.put((int)50, (int)50);
		toUnicode.put((int)51, (int)51);
		toUnicode.put((int)52, (int)52);
		toUnicode.put((int)53, (int)53);
		toUnicode.put((int)54, (int)54);
		toUnicode.put((int)55, (int)55);
		toUnicode.put((int)56, (int)56);
		toUnicode.put((int)57, (int)57);
		toUnicode.put((int)58, (int)58);
		toUnicode.put((int)59, (int)59);
		toUnicode.put((int)60, (int)60);
		toUnicode.put((int)61, (int)61);
		toUnicode.put((int)62, (int)62);
		toUnicode.put((int)63, (int)63);
		toUnicode.put((int)64, (int)64);
		toUnicode.put((int)65, (int)65);
		toUnicode.put((int)66, (int)66);
		toUnicode.put((int)67, (int)67);
		toUnicode.put((int)68, (int)68);
		toUnicode.put((int)69, (int)69);
		toUnicode.put((int)70, (int)70);
		toUnicode.put((int)71, (int)71);
		toUnicode.put((int)72, (int)72);
		toUnicode.put((int)73, (int)73);
		toUnicode.put((int)74, (int)74);
		toUnicode.put((int)75, (int)75);
		toUnicode.put((int)76, (int)76);
		toUnicode.put((int)77, (int)77);
		toUnicode.put((int)78, (int)78);
		toUnicode.put((int)79, (int)79);
		toUnicode.put((int)80, (int)80);
		toUnicode.put((int)81, (int)81);
		toUnicode.put((int)82, (int)82);
		toUnicode.put((int)83, (int)83);
		toUnicode.put((int)84, (int)84);
		toUnicode.put((int)85, (int)85);
		toUnicode.put((int)86, (int)86);
		toUnicode.put((int)87, (int)87);
		toUnicode.put((int)88, (int)88);
		toUnicode.put((int)89, (int)89);
		toUnicode.put((int)90, (int)90);
		toUnicode.put((int)91, (int)91);
		toUnicode.put((int)92, (int)92);
		toUnicode.put((int)93, (int)93);
		toUnicode.put((int)94, (int)94);
		toUnicode.put((int)95, (int)95);
		toUnicode.put((int)96, (int)96);
		toUnicode.put((int)97, (int)97);
		toUnicode.put((int)98, (int)98);
		toUnicode.put((int)99, (int)99);
		toUnicode.put((int)100, (int)100);
		toUnicode.put((int)101, (int)101);
		toUnicode.put((int)102, (int)102);
		toUnicode.put((int)103, (int)103);
		toUnicode.put((int)104, (int)104);
		toUnicode.put((int)105, (int)105);
		toUnicode.put((int)106, (int)106);
		toUnicode.put((int)107, (int)107);
		toUnicode.put((int)108, (int)108);
		toUnicode.put((int)109, (int)109);
		toUnicode.put((int)110, (int)110);
		toUnicode.put((int)111, (int)111);
		toUnicode.put((int)112, (int)112);
		toUnicode.put((int)113, (int)113);
		toUnicode.put((int)114, (int)114);
		toUnicode.put((int)115, (int)115);
		toUnicode.put((int)116, (int)116);
		toUnicode.put((int)117, (int)117);
		toUnicode.put((int)118, (int)118);
		toUnicode.put((int)119, (int)119);
		toUnicode.put((int)120, (int)120);
		toUnicode.put((int)121, (int)121);
		toUnicode.put((int)122, (int)122);
		toUnicode.put((int)123, (int)123);
		toUnicode.put((int)124, (int)124);
		toUnicode.put((int)125, (int)125);
		toUnicode.put((int)126, (int)126);
		toUnicode.put((int)127, (int)63734);
		toUnicode.put((int)128, (int)128);
		toUnicode.put((int)129, (int)129);
		toUnicode.put((int)130, (int)130);
		toUnicode.put((int)131, (int)131);
		toUnicode.put((int)132, (int)132);
		toUnicode.put((int)133, (int)133);
		toUnicode.put((int)134, (int)134);
		toUnicode.put((int)135, (int)135);
		toUnicode.put((int)136, (int)136);
		toUnicode.put((int)137, (int)137);
		toUnicode.put((int)138, (int)138);
		toUnicode.put((int)139, (int)139);
		toUnicode.put((int)140, (int)140);
		toUnicode.put((int)141, (int)141);
		toUnicode.put((int)142, (int)142);
		toUnicode.put((int)143, (int)143);
		toUnicode.put((int)144, (int)144);
		toUnicode.put((int)145, (int)145);
		toUnicode.put((int)146, (int)146);
		toUnicode.put((int)147, (int)147);
		toUnicode.put((int)148, (int)148);
		toUnicode.put((int)149, (int)149);
		toUnicode.put((int)150, (int)150);
		toUnicode.put((int)151, (int)151);
		toUnicode.put((int)152, (int)152);
		toUnicode.put((int)153, (int)153);
		toUnicode.put((int)154, (int)154);
		toUnicode.put((int)155, (int)155);
		toUnicode.put((int)156, (int)156);
		toUnicode.put((int)157, (int)157);
		// Bytes that decode to 63 have no character of their own here and come out as '?'. The
		// reverse loop skips them.
		toUnicode.put((int)158, (int)63);
		toUnicode.put((int)159, (int)63);
		toUnicode.put((int)160, (int)160);
		toUnicode.put((int)161, (int)161);
		toUnicode.put((int)162, (int)162);
		toUnicode.put((int)163, (int)163);
		toUnicode.put((int)164, (int)36);
		toUnicode.put((int)165, (int)165);
		toUnicode.put((int)166, (int)35);
		toUnicode.put((int)167, (int)167);
		toUnicode.put((int)168, (int)164);
		toUnicode.put((int)169, (int)8216);
		toUnicode.put((int)170, (int)8220);
		toUnicode.put((int)171, (int)171);
		toUnicode.put((int)172, (int)8592);
		toUnicode.put((int)173, (int)8593);
		toUnicode.put((int)174, (int)8594);
		toUnicode.put((int)175, (int)8595);
		toUnicode.put((int)176, (int)176);
		toUnicode.put((int)177, (int)177);
		toUnicode.put((int)178, (int)178);
		toUnicode.put((int)179, (int)179);
		toUnicode.put((int)180, (int)215);
		toUnicode.put((int)181, (int)181);
		toUnicode.put((int)182, (int)182);
		toUnicode.put((int)183, (int)183);
		toUnicode.put((int)184, (int)247);
		toUnicode.put((int)185, (int)8217);
		toUnicode.put((int)186, (int)8221);
		toUnicode.put((int)187, (int)187);
		toUnicode.put((int)188, (int)188);
		toUnicode.put((int)189, (int)189);
		toUnicode.put((int)190, (int)63735);
		toUnicode.put((int)191, (int)191);
		toUnicode.put((int)192, (int)63);
		toUnicode.put((int)193, (int)96);
		toUnicode.put((int)194, (int)180);
		toUnicode.put((int)195, (int)94);
		toUnicode.put((int)196, (int)126);
		toUnicode.put((int)197, (int)175);
		// Bytes 198 to 207 decode to combining marks rather than standalone letters. This decoder
		// maps each byte alone and never joins a mark with the letter that follows it.
		toUnicode.put((int)198, (int)774);
		toUnicode.put((int)199, (int)63736);
		toUnicode.put((int)200, (int)776);
		// Byte 0xc9 is another byte with no character of its own and decodes to '?'.
		Iso6937Encoding.toUnicode.put(0xc9, 0x3f);

		toUnicode.put((int)202, (int)778);
		toUnicode.put((int)203, (int)807);
		toUnicode.put((int)204, (int)818);
		toUnicode.put((int)205, (int)779);
		toUnicode.put((int)206, (int)808);
		toUnicode.put((int)207, (int)780);
		toUnicode.put((int)208, (int)8213);
		toUnicode.put((int)209, (int)185);
		toUnicode.put((int)210, (int)174);
		toUnicode.put((int)211, (int)169);
		toUnicode.put((int)212, (int)8482);
		toUnicode.put((int)213, (int)9834);
		toUnicode.put((int)214, (int)63737);
		toUnicode.put((int)215, (int)63738);
		toUnicode.put((int)216, (int)63739);
		toUnicode.put((int)217, (int)63740);
		toUnicode.put((int)218, (int)63);
		toUnicode.put((int)219, (int)63);
		toUnicode.put((int)220, (int)8539);
		toUnicode.put((int)221, (int)8540);
		toUnicode.put((int)222, (int)8541);
		toUnicode.put((int)223, (int)8542);
		toUnicode.put((int)224, (int)8486);
		toUnicode.put((int)225, (int)198);
		toUnicode.put((int)226, (int)208);
		toUnicode.put((int)227, (int)63741);
		toUnicode.put((int)228, (int)294);
		toUnicode.put((int)229, (int)63);
		toUnicode.put((int)230, (int)306);
		toUnicode.put((int)231, (int)319);
		toUnicode.put((int)232, (int)321);
		toUnicode.put((int)233, (int)216);
		toUnicode.put((int)234, (int)338);
		toUnicode.put((int)235, (int)186);
		toUnicode.put((int)236, (int)222);
		toUnicode.put((int)237, (int)358);
		toUnicode.put((int)238, (int)330);
		toUnicode.put((int)239, (int)329);
		toUnicode.put((int)240, (int)312);
		toUnicode.put((int)241, (int)230);
		toUnicode.put((int)242, (int)273);
		toUnicode.put((int)243, (int)240);
		toUnicode.put((int)244, (int)295);
		toUnicode.put((int)245, (int)305);
		toUnicode.put((int)246, (int)307);
		toUnicode.put((int)247, (int)320);
		toUnicode.put((int)248, (int)322);
		toUnicode.put((int)249, (int)248);
		toUnicode.put((int)250, (int)339);
		toUnicode.put((int)251, (int)223);
		toUnicode.put((int)252, (int)254);
		toUnicode.put((int)253, (int)359);
		toUnicode.put((int)254, (int)63742);
		toUnicode.put((int)255, (int)63743);

		//// reverse
		for (java.util.Map.Entry<Integer, Integer> entry : Iso6937Encoding.toUnicode.entrySet())
		{
			// Entries that decode to '?' (63) are left out of the reverse map, so the many
			// undefined bytes cannot claim '?' on encoding. This also skips byte 63 itself, and
			// '?' is then encoded through the default branch of encodeChar, which still gives '?'.
			if (entry.getValue() != 63)
			{
				// Several bytes decode to the same character: 35 and 166 both give 35, and 36 and
				// 168 both give 164. Only one of each pair can stay in the reverse map, and which
				// one depends on HashMap iteration order, not on source order.
				Iso6937Encoding.fromUnicode.put(entry.getValue(), (int)entry.getKey());
			}
		}
	}

	/**
		Initializes a new instance of the Encoding.

	*/

	public Iso6937Encoding()
	{
		super(20269);
	}

	/**
	 * Looks up the byte's character. The mask turns the signed byte into 0..255, for example
	 * (byte)0xE3 becomes 227 and not -29.
	 */
	protected char decodeByte(byte b)
	{
		int c = Iso6937Encoding.toUnicode.get(0xff & (int)b);
		// Every value in the table is below 65536, so the narrowing cast to char loses nothing.
		return (char) c;
	}

	/**
	 * Encodes one character through the reverse map. Characters with no entry go to a few fixed
	 * extra mappings, and any other character becomes '?'.
	 */
	protected byte encodeChar(char c)
	{
		if (Iso6937Encoding.fromUnicode.containsKey((int)c))
		{
			// Values in fromUnicode are byte values 0..255, so the cast keeps all eight bits, with
			// bytes above 127 becoming negative Java bytes.
			return (byte)(int)Iso6937Encoding.fromUnicode.get((int)c);
		}
		else
		{
			switch (c)
			{
				// These cases are one-way mappings: each character here encodes to a byte that
				// decodes to a different character, so a round trip does not give back the input.
				case 0x00aa: // 0xaa
					return (byte) 0xe3;


				case 0x00ac:
					return (byte) 0xd6;


				case 0x00ad:
					return (byte) 0xff;


				case 0x0307:
					return (byte) 0xc7;


				case 0x014b:
					return (byte) 0xfe;


				case 0x00be:
					return (byte) 0xbe;


				case 0x00a6:
					return (byte) 0xd7;


				// Characters that cannot be mapped are replaced rather than rejected, so encoding
				// never fails but can lose data.
				default:
					return (byte) '?';

			}
		}
	}
}
