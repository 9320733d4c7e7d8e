package com.galsavo.madquiz.fonts;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.data.FontAtlas;
import com.galsavo.madquiz.data.Letter;
import com.galsavo.madquiz.gameelements.GL_Font;

/**
 * Covers only sixteen characters over two 256 images: ( ) [ S O | : ^ ~ - _ / 8 X P D.
 */
public class FontSmilie extends GL_Font  {

	public FontSmilie(Context contextIn) {
		super(contextIn);
	}

	@Override
	protected void initFont() {
		maxTextHeight = 136;//includes highest reaching part of letter above baseline and greatest lower reaching part of a decender
		maxDescent = 31;//greatest lower (negative) extension of a decender below the baseline.
		normalCapHeight = 104;//height of capital letters
		whitespaceWidth = 40;
		// Negative, so per the comment each following glyph is pulled 2 closer.
		spaceBetweenChars = -2;//additional space between characters

		FontAtlas fontAtlas = new FontAtlas(context,256, R.drawable.arialmt_144_1);
		// Second values are written as sums that fold to one int. For example, -15+30 is 15 and
		// 59+59 is 118; only the sum is stored.
		fontAtlas.setLetterList(new Letter []{

				new Letter('(',-3,-15+30,8,-10,35,136,5),//open parenthesis
				new Letter(')',38,-15+30,8,-10,35,136,5),//close parenthesis
				new Letter('[',78,-15+29,9,-9,29,133,2),//OpenSquareBracket
				new Letter('S',116,-59+64,6,0,83,107,7),
				new Letter('O',116,59+59,6,0,100,107,6),
				new Letter('|',198,-60+64,13,1,15,104,12),//vertical line
				new Letter(':',219,-49+32,13,22,15,75,12),//dots
				new Letter('^',2,115+32,3,0,61,57,4),//UpCurvecaster
				new Letter('~',-1,136+32,6,42,73,24,5),//Tilde
				new Letter('-',68,54+32,4,61,40,14,4),//dash
				new Letter('_',87,75+32,-3,124,85,10,-2),//underscore
		});
		fontAtlasList.add(fontAtlas);

		FontAtlas fontAtlas2 = new FontAtlas(context,256, R.drawable.arialmt_144_2);
		fontAtlas2.setLetterList(new Letter []{

				new Letter('/',5,-59+64,0,0,41,107,-1),//forward slash
				new Letter('8',47,-60+64,5,1,69,106,6),//eight
				new Letter('X',127,-60+64,0,1,96,104,0),
				new Letter('P',116,114,11,1,79,104,6),
				new Letter('D',-6,117,11,1,86,104,7),
		});
		fontAtlasList.add(fontAtlas2);

	}

}
