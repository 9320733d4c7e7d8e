/*
 * Configures a larger bitmap font of the same style, whose metrics are roughly 1.5 times those of
 * the 56 class: the ascent is 77 against 52 and the descent 25 against 17. The glyphs are split
 * over two atlases, so initFont builds two FontAtlas objects from two drawables, each with its own
 * Letter table, and appends both to fontAtlasList in order. Between the two tables every letter
 * A–Z and a–z appears exactly once, while punctuation, digits and accented letters sit only in the
 * first.
 */
package com.galsavo.madquiz.fonts;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.data.FontAtlas;
import com.galsavo.madquiz.data.Letter;
import com.galsavo.madquiz.gameelements.GL_Font;

/**
 * Like the smaller size it declares no fields; its behaviour comes from the metric values and
 * atlases it hands to GL_Font.
 */
public class FontPlayTime84 extends GL_Font {

	/**
	 * Accepts the context that initFont uses to load both atlas drawables.
	 */
	public FontPlayTime84(Context contextIn) {
		// The base class keeps the context; this class reads it through the inherited context
		// field.
		super(contextIn);
	}

	/**
	 * Writes the inherited metrics first and then adds each atlas with a separate add call, so
	 * both stay registered in fontAtlasList.
	 */
	@Override
	protected void initFont() {
		// Ascent works out as 102 - 25 = 77, against 52 in the 56 class; 77 / 52 is close to 84 /
		// 56 = 1.5.
		maxTextHeight = 102;//includes highest reaching part of letter above baseline and greatest lower reaching part of a decender
		// Close to the 56 class's 17 times 1.5 = 25.5.
		maxDescent = 25;//greatest lower (negative) extension of a decender below the baseline.
		// 59 stays below the 77 ascent, leaving room for marks above capitals such as those on Â
		// or Ë.
		normalCapHeight = 59;//height of capital letters
		// Neither atlas table lists a space character, so no Letter entry gives a space its width.
		whitespaceWidth = 23;
		// Zero, as in the 56 class, so no gap is added between neighbouring glyphs.
		spaceBetweenChars = 0;//additional space between characters


		// First atlas, built from playtimewithhottoddies_84_1 with the same 512 argument as the
		// smaller size.
		FontAtlas fontAtlas = new FontAtlas(context,512, R.drawable.playtimewithhottoddies_84_1);
		// Holds all punctuation, digits and accented letters, plus only the plain letters A, B, F,
		// I, a, c, i, l and r; the remaining plain letters are in the second table, so each of
		// them is found in exactly one of the two arrays.
		fontAtlas.setLetterList(new Letter []{
				new Letter('&',0,-14, 5,19,52,59,2),
				new Letter('$',54,-10, 9,15,32,62,9),
				new Letter('€',101,-9, 0,14,51,65,2),
				new Letter('@',158,-16, 0,21,61,60,1),
				new Letter('#',222,-26, 3,31,39,43,4),
				new Letter('°',268,-11, 2,16,23,18,2),
				new Letter('–',296,-43, 3,48,47,9,3),//en dash
				new Letter('—',349,-43, 3,48,60,9,2),//em dash
				new Letter('·',410,-41, 8,46,11,11,8),//middle dot
				new Letter('/',435,-11, 0,16,38,63,1),
				new Letter('\\',299,4, 0,16,38,63,1),
				new Letter('+',340,-13, 3,33,39,39,4),
				new Letter('<',385,-9, 3,31,41,45,2),
				new Letter('>',221,23, 4,31,41,45,1),
				new Letter('.',475,-61, 4,66,11,11,5),
				new Letter(',',478,-44, 1,66,15,18,4),
				new Letter('"',264,16, 6,13,20,17,3),//up and down
				new Letter('„',342,-1, 1,66,30,18,2),//down and up
				new Letter('“',476,33, 3,13,24,18,3),//up and up
				new Letter('!',268,36, 4,16,11,61,5),
				new Letter('?',3,54, 2,16,37,61,2),
				new Letter(';',478,28, 1,42,16,42,3),
				new Letter(':',154,29, 4,42,12,35,4),
				new Letter('-',173,25, 3,46,27,9,3),
				new Letter('_',49,-12, -1,85,34,8,-2),
				new Letter('\'',203,58, 6,13,8,17,2),
				new Letter('(',376,65, 3,8,24,74,0),
				new Letter(')',406,66, 3,8,24,75,0),
				new Letter('*',436,58, 3,16,23,25,2),
				new Letter('%',88,60, 0,16,59,63,0),
				new Letter('^',42,66, 6,21,34,21,6),
				new Letter('=',286,48, 3,41,39,22,4),
				new Letter('0',176,75, 0,19,42,60,2),
				new Letter('1',332,69, 2,20,21,57,2),
				new Letter('2',223,87, 1,18,41,60,4),
				new Letter('3',438,101, 1,17,44,61,2),
				new Letter('4',270,102, 1,17,44,61,1),
				new Letter('5',4,118, 1,19,41,60,2),
				new Letter('6',49,128, 3,17,42,62,2),
				new Letter('7',95,125, 5,20,38,58,1),
				new Letter('8',320,134, 1,18,46,62,2),
				new Letter('9',370,138, 3,17,42,62,2),
				new Letter('À',144,160, 0,0,50,78,0),
				new Letter('Â',200,169, 0,2,50,76,0),
				new Letter('Æ',421,169, 0,16,75,61,1),
				new Letter('Ç',253,170, 3,16,48,81,2),
				new Letter('È',0,203, 5,0,36,77,2),
				new Letter('É',95,209, 5,0,36,77,2),
				new Letter('Ê',42,211, 5,2,36,75,2),
				new Letter('Ë',305,217, 5,3,36,74,2),
				new Letter('Î',352,221, 0,2,27,75,-5),
				new Letter('Ï',383,220, 2,3,22,74,-2),
				new Letter('Ô',139,242, 3,2,52,77,2),
				new Letter('Œ',411,234, 2,18,74,60,2),
				new Letter('Ù',196,253, 4,0,43,78,2),
				new Letter('Û',245,271, 4,2,43,76,2),
				new Letter('Ü',85,289, 4,3,43,75,2),
				new Letter('Ÿ',5,291, 0,3,47,75,0),
				new Letter('à',296,279, 2,21,30,57,3),
				new Letter('â',332,280, 2,24,30,54,3),
				new Letter('æ',368,280, 2,38,57,39,1),
				new Letter('ç',431,275, 2,43,33,54,2),
				new Letter('è',136,306, 2,21,35,59,3),
				new Letter('é',177,316, 2,21,35,59,3),
				new Letter('ê',218,331, 2,24,35,56,3),
				new Letter('ë',259,338, 2,25,35,55,3),
				new Letter('î',475,293, -3,25,26,52,-6),
				new Letter('ï',60,268, -2,26,22,51,-3),
				new Letter('ô',368,339, 2,24,36,54,2),
				new Letter('œ',56,333, 2,40,63,39,2),
				new Letter('ù',298,343, 4,21,30,56,3),
				new Letter('û',1,351, 4,24,30,53,3),
				new Letter('ü',468,351, 4,25,30,52,3),
				new Letter('ÿ',411,353, 1,25,35,72,-1),
				new Letter('Ä',127,399, 0,3,50,75,0),
				new Letter('Ö',180,414, 3,3,52,76,2),
				new Letter('ä',39,393, 2,25,30,53,3),
				new Letter('ö',75,393, 2,25,36,53,2),
				new Letter('ß',335,404, 3,19,38,58,3),
				new Letter('A',241,406, 0,18,50,60,0),
				new Letter('B',447,417, 6,17,42,61,3),
				new Letter('F',291,408, 6,18,33,60,1),
				new Letter('I',483,100, 6,18,11,59,5),
				new Letter('a',3,395, 2,39,30,39,3),
				new Letter('c',380,413, 2,43,33,36,2),
				new Letter('i',358,61, 3,28,11,49,3),
				new Letter('l',489,233, 4,19,9,58,4),
				new Letter('r',334,324, 4,40,25,38,1),
		});
		// The first atlas goes into fontAtlasList before the second, so it sits at the lower
		// index.
		fontAtlasList.add(fontAtlas);

		// Second atlas, loaded from the separate playtimewithhottoddies_84_2 drawable with the
		// same 512 argument.
		FontAtlas fontAtlas2 = new FontAtlas(context,512, R.drawable.playtimewithhottoddies_84_2);
		// Contains C–E, G, H and J–Z, plus the lower-case letters b, d–h, j, k, m–q and s–z; no
		// character here repeats one from the first table.
		fontAtlas2.setLetterList(new Letter[]{
				new Letter('C',2,-11, 3,16,48,63,2),
				new Letter('D',53,-12, 6,17,48,60,2),
				new Letter('E',108,-13, 5,18,36,59,2),
				new Letter('G',152,-11, 3,16,52,61,3),
				new Letter('H',206,-10, 7,15,43,62,2),
				new Letter('J',261,-13, 1,18,33,60,3),
				new Letter('K',296,-11, 5,16,45,61,-1),
				new Letter('L',347,-14, 5,19,31,59,1),
				new Letter('M',383,-13, 6,18,57,61,3),
				new Letter('N',446,-10, 6,15,43,62,2),
				new Letter('O',56,54, 3,17,52,62,2),
				new Letter('P',111,56, 6,16,39,62,1),
				new Letter('Q',259,55, 3,17,54,70,0),
				new Letter('R',155,54, 7,18,43,61,-1),
				new Letter('S',319,55, 3,17,43,60,4),
				new Letter('T',371,52, 0,20,41,59,0),
				new Letter('U',207,51, 4,22,43,56,2),
				new Letter('V',416,56, 2,17,46,61,-1),
				new Letter('W',321,120, 1,18,65,60,0),
				new Letter('X',6,120, -1,19,51,59,-3),
				new Letter('Y',62,123, 0,16,47,62,0),
				new Letter('Z',4,53, 1,21,47,57,3),
				new Letter('b',467,50, 3,23,34,54,2),
				new Letter('d',468,113, 2,20,34,56,3),
				new Letter('e',209,95, 2,40,35,40,3),
				new Letter('f',161,119, 1,20,33,58,-6),
				new Letter('g',113,99, 2,41,35,54,3),
				new Letter('h',389,120, 4,20,30,58,3),
				new Letter('j',439,112, -10,28,28,74,4),
				new Letter('k',248,129, 4,19,34,57,0),
				new Letter('m',111,162, 4,41,48,36,2),
				new Letter('n',198,139, 3,42,31,35,2),
				new Letter('o',461,155, 2,40,36,38,2),
				new Letter('p',1,163, 4,41,33,53,3),
				new Letter('q',290,164, 2,40,35,52,3),
				new Letter('s',331,165, 2,39,32,39,2),
				new Letter('t',370,179, 1,25,29,52,1),
				new Letter('u',40,165, 4,42,30,35,3),
				new Letter('v',238,172, 0,39,35,39,0),
				new Letter('w',406,181, 0,39,49,38,-1),
				new Letter('x',169,182, 0,40,36,39,1),
				new Letter('y',460,199, 1,40,35,57,-1),
				new Letter('z',79,204, 1,41,32,37,1),
		});
		// Without this second add, letters such as C, D or z would have no entry in any registered
		// atlas.
		fontAtlasList.add(fontAtlas2);

	}

}
