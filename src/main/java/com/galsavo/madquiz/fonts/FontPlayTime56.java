/*
 * Configures one bitmap font by filling in the line metrics that the GL_Font base class keeps and
 * registering a single texture atlas together with its table of glyph entries. The constructor
 * only hands the Android context to the base class, and initFont then reads the inherited context
 * field to load the atlas drawable. All glyphs of this font live in the one atlas, from
 * punctuation and digits through accented capitals to lower-case letters, so exactly one FontAtlas
 * is added to fontAtlasList.
 */
package com.galsavo.madquiz.fonts;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.data.FontAtlas;
import com.galsavo.madquiz.data.Letter;
import com.galsavo.madquiz.gameelements.GL_Font;

/**
 * Holds no state of its own; every value it sets belongs to fields inherited from GL_Font and is
 * written inside initFont.
 */
public class FontPlayTime56 extends GL_Font {

	/**
	 * Takes the context that initFont later needs for loading the atlas image.
	 */
	public FontPlayTime56(Context contextIn) {
		// Passing the context up lets the base class keep it; this class declares no context
		// field, so initFont relies on the inherited one.
		super(contextIn);
	}

	/**
	 * Overrides the base class hook for metrics and atlases; it appends to fontAtlasList instead
	 * of replacing its contents, so each run adds another atlas.
	 */
	@Override
	protected void initFont() {
		// With the descent below, this leaves 69 - 17 = 52 units from the baseline to the top of
		// the tallest glyph.
		maxTextHeight = 69;//includes highest reaching part of letter above baseline and greatest lower reaching part of a decender
		// Stored as a positive magnitude even though it describes an extension downward.
		maxDescent = 17;//greatest lower (negative) extension of a decender below the baseline.
		// Smaller than the 52-unit ascent, which leaves headroom for marks above capitals such as
		// those on À or Î.
		normalCapHeight = 40;//height of capital letters
		// Width used for a space, which has no entry in the glyph table below.
		whitespaceWidth = 15;
		// Zero adds no extra gap beyond each glyph's own entry values.
		spaceBetweenChars = 0;//additional space between characters

		// Loads the atlas from the playtimewithhottoddies_56_1 drawable; the larger size class
		// passes the same 512 argument for its own images.
		FontAtlas fontAtlas = new FontAtlas(context,512, R.drawable.playtimewithhottoddies_56_1);
		// Each Letter pairs a character with seven integers, and every character appears once; the
		// table has no space entry and is not in alphabetical order. These numbers are separate
		// from those in the 84 class, so a change made to one size is not carried into the other.
		fontAtlas.setLetterList(new Letter[]{
				new Letter('&',2,-8,3,13,35,40,1),
				new Letter('$',40,-5,6,10,21,42,6),
				new Letter('€',73,-5,0,10,34,44,1),
				new Letter('@',113,-10,0,15,41,40,0),
				new Letter('#',158,-16,2,21,26,29,3),
				new Letter('°',191,-6,1,11,16,13,1),
				new Letter('–',212,-28,2,33,32,6,2),//en dash
				new Letter('—',250,-28,2,33,40,6,1),//em dash
				new Letter('·',293,-26,5,31,8,8,5),//middle dot
				new Letter('/',312,-6,0,11,26,42,0),
				new Letter('\\',344,-6,0,11,26,42,0),
				new Letter('+',374,-17,2,22,26,27,3),
				new Letter('<',406,-16,2,21,28,30,1),
				new Letter('>',440,-16,2,21,28,30,1),
				new Letter('.',473,-39,3,44,7,8,4),
				new Letter(',',488,-40,1,45,10,12,3),
				new Letter('"',210,8,4,9,13,12,3),//up and down
				new Letter('„',232,-28,1,45,20,12,1),//down and up
				new Letter('“',257,8,2,9,16,13,2),//up and up
				new Letter('!',278,6,3,11,7,41,3),
				new Letter('?',475,12,1,11,25,41,1),
				new Letter(';',293,-10,1,29,10,28,3),
				new Letter(':',189,-5,3,29,8,23,3),
				new Letter('-',204,4,2,31,18,6,2),
				new Letter('_',231,-22,-1,57,23,6,-1),
				new Letter('\'',255,27,4,9,6,12,1),
				new Letter('(',374,32,2,6,16,50,0),
				new Letter(')',158,34,2,6,16,50,0),
				new Letter('*',396,30,2,11,15,17,2),
				new Letter('%',419,30,0,11,40,42,-1),
				new Letter('^',202,33,4,14,23,15,4),
				new Letter('=',3,23,2,28,26,15,3),
				new Letter('0',113,38,0,13,28,40,1),
				new Letter('1',234,33,1,14,15,38,1),
				new Letter('2',37,40,0,13,28,40,3),
				new Letter('3',294,41,0,12,30,41,2),
				new Letter('4',329,41,1,12,29,41,1),
				new Letter('5',71,42,0,13,28,40,1),
				new Letter('6',254,52,2,12,28,42,1),
				new Letter('7',179,54,3,14,26,39,0),
				new Letter('8',464,58,1,12,30,42,2),
				new Letter('9',396,77,2,12,28,42,1),
				new Letter('À',214,91,0,0,33,53,0),
				new Letter('Â',105,95,0,2,33,51,0),
				new Letter('Æ',5,88,0,11,50,41,1),
				new Letter('Ç',142,86,2,11,32,55,2),
				new Letter('È',429,89,3,0,25,52,0),
				new Letter('É',362,94,3,0,25,52,0),
				new Letter('Ê',287,98,3,2,25,50,0),
				new Letter('Ë',318,98,3,2,25,50,0),
				new Letter('Î',61,99,0,2,18,50,-3),
				new Letter('Ï',252,110,1,2,15,50,-1),
				new Letter('Ô',461,116,2,2,35,51,1),
				new Letter('Œ',4,134,1,12,50,41,1),
				new Letter('Ù',393,137,3,0,29,53,1),
				new Letter('Û',179,148,3,2,29,51,1),
				new Letter('Ü',214,148,3,2,29,51,1),
				new Letter('Ÿ',352,150,0,2,32,51,-1),
				new Letter('à',430,132,1,15,21,38,2),
				new Letter('â',84,138,1,16,21,37,2),
				new Letter('æ',273,130,1,26,38,26,1),
				new Letter('ç',111,125,1,29,23,37,0),//is this done correctly?
				new Letter('è',317,141,1,15,24,39,2),
				new Letter('é',140,143,1,15,24,39,2),
				new Letter('ê',457,159,1,16,24,38,2),
				new Letter('ë',251,171,1,17,24,37,2),
				new Letter('î',63,140,-2,17,18,35,-5),
				new Letter('ï',490,157,-2,18,15,34,-2),
				new Letter('ô',281,172,1,16,25,37,1),
				new Letter('œ',4,166,1,27,42,27,2),
				new Letter('ù',429,176,2,15,21,37,2),
				new Letter('û',388,180,2,16,21,36,2),
				new Letter('ü',83,180,2,17,21,35,2),
				new Letter('ÿ',111,180,1,17,23,48,0),
				new Letter('Ä',313,199,0,2,33,51,0),
				new Letter('Ö',139,201,2,2,35,51,1),
				new Letter('ä',52,181,1,17,21,36,2),
				new Letter('ö',181,190,1,17,25,36,1),
				new Letter('ß',211,194,2,13,25,39,2),
				new Letter('A',458,206,0,13,33,40,0),
				new Letter('B',348,197,4,12,28,41,2),
				new Letter('C',3,215,2,11,32,42,2),
				new Letter('D',240,219,4,12,32,40,2),
				new Letter('E',279,219,3,12,25,40,0),
				new Letter('F',413,221,4,13,22,40,1),
				new Letter('G',41,229,2,11,35,41,2),
				new Letter('H',80,241,4,10,29,42,2),
				new Letter('I',143,39,4,12,7,40,4),
				new Letter('J',385,225,1,13,22,40,2),
				new Letter('K',179,241,3,11,30,41,0),
				new Letter('L',349,243,3,13,21,40,1),
				new Letter('M',115,248,4,12,38,42,2),
				new Letter('N',309,248,4,10,29,42,1),
				new Letter('O',443,253,2,12,35,41,1),
				new Letter('P',1,263,4,11,26,42,1),
				new Letter('Q',216,265,2,12,36,47,0), //do not know if this Q is done correctly
				new Letter('R',256,264,4,13,29,40,0),
				new Letter('S',377,272,2,12,29,40,2),
				new Letter('T',37,273,0,14,27,39,0),
				new Letter('U',67,284,3,15,29,38,1),
				new Letter('V',162,287,1,12,31,41,-1),
				new Letter('W',294,294,1,12,43,41,0),
				new Letter('X',106,295,-1,13,34,40,-2),
				new Letter('Y',414,301,0,11,32,42,-1),
				new Letter('Z',451,298,1,14,31,39,2),
				new Letter('a',181,87,1,26,21,27,2),
				new Letter('b',346,286,2,16,23,36,1),
				new Letter('c',413,251,1,29,23,24,0),
				new Letter('d',4,308,1,14,23,38,2),
				new Letter('e',259,296,1,27,24,27,2),
				new Letter('f',199,316,1,14,22,39,-4),
				new Letter('g',227,302,1,28,24,36,2),
				new Letter('h',375,316,2,14,21,39,1),
				new Letter('i',350,81,2,19,7,33,2),
				new Letter('j',41,313,-7,19,19,50,3),
				new Letter('k',57,330,2,13,24,39,0),
				new Letter('l',82,88,3,13,6,39,2),
				new Letter('m',143,318,2,28,33,24,1),
				new Letter('n',342,316,2,28,21,24,1),
				new Letter('o',289,326,1,27,25,26,1),
				new Letter('p',87,326,2,28,23,36,2),
				new Letter('q',257,329,1,27,24,35,2),
				new Letter('r',484,238,2,27,18,26,0),
				new Letter('s',451,330,1,27,22,26,1),
				new Letter('t',117,337,1,17,19,35,1),
				new Letter('u',478,329,2,28,21,24,2),
				new Letter('v',404,334,0,26,23,27,1),
				new Letter('w',321,348,0,26,33,26,-1),
				new Letter('x',228,345,0,27,24,26,1),
				new Letter('y',4,339,1,27,23,38,0),
				new Letter('z',184,347,0,28,22,25,1),
		});
		// Registers the filled atlas with the base class; without this call none of the glyphs
		// above would be reachable through fontAtlasList.
		fontAtlasList.add(fontAtlas);

	}

}
