/*
 * Builds a battle-style screen: two HP panels with portraits, an attack panel listing four attacks
 * with a triangle marker, and up, A and down buttons in a column on the right. Up and down move
 * selectedAttack within 1 to 4 and re-place the marker; A finishes the level when attack 3 is
 * selected and otherwise calls decrementLives. The player's HP bar width and colour follow the
 * inherited lives count through the updateLivesColor override, while the enemy bar keeps its
 * starting size and colour.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.templates.LevelDefault;
import com.galsavo.madquiz.objects.GL_Rectangle;
import com.galsavo.madquiz.objects.GL_Texture;
import com.galsavo.madquiz.objects.GL_Triangle;

public class Level_Pokemon extends LevelDefault {

	//pics
	private GL_Texture picAttackMode;
	//HP
	private GL_Texture picEnemy;
	private GL_Rectangle livesOrange;
	private GL_Texture picYou;
	private GL_Rectangle livesManschgal;
	//my and enemy picture
	private GL_Texture getPicEnemyPic;
	private GL_Texture getPicYouPic;
	//buttons
	private GL_Button butUp;
	private GL_Button butA;
	private GL_Button butDown;
	
	//text
	private GL_Text txtAttack1;
	private GL_Text txtAttack2;
	private GL_Text txtAttack3;
	private GL_Text txtAttack4;
	//Select
	private GL_Triangle choice;
	/**
	 * One-based index of the highlighted attack, kept between 1 and 4 by the button handlers; it
	 * starts on the first attack.
	 */
	private int selectedAttack = 1;
	
	public Level_Pokemon(Context context, int levelNum){
		super(context, levelNum);
		
		//initialize all elements
		initializeElementsPokemon();
				
		//add listeners
		addListenersPokemon();
		
		//add all elements to levelElements
		addElementsToLevelPokemon();
	}
	
	protected void initializeElementsPokemon(){
		//calculate position
		int buttonY = (screenHeight - 576 - 120) / 2;
		int picAttackY = screenHeight - (screenHeight - 288 - 276 - 222 - 50) /2 - 222 - txtTime.getHeight()/2;
		// Splits the width left after the 1020-wide panel and the 192-wide buttons into thirds,
		// plus 40; for a width of 1920, (1920 - 1212) / 3 + 40 = 276 is the panel's x. After the
		// 20 is taken off below, leaving 256, the buttons sit at 1920 - 192 - 256 = 1472.
		int buttonX = (screenWidth - 1020 - 192) / 3 + 40;
		picAttackMode = new GL_Texture(context, buttonX, picAttackY, 1020, 222, R.drawable.pok_attack);
		
		//HP pictures and rectangle
		buttonX -= 20;
		picEnemy = new GL_Texture(context, picAttackMode.getPosX() + 30, picAttackMode.getPosY() - 600, 505, 124, R.drawable.pok_orange_leben);
		picYou = new GL_Texture(context, picAttackMode.getPosBottomRight().getX() - 503 - 30, picAttackMode.getPosY() - 169 - 35, 503, 169, R.drawable.pok_manschgal_leben);
		
		//Enemy and your own picture
		getPicEnemyPic = new GL_Texture(context, picEnemy.getPosBottomRight().getX() + 110, picEnemy.getPosY(), 228, 276, R.drawable.mad_orange);
		getPicYouPic = new GL_Texture(context, picYou.getPosX() - 80 - 288, picYou.getPosBottomRight().getY() - 288 + 40, 228, 228, R.drawable.manschgal_228);
		
		//text attack
		choice = new GL_Triangle(picAttackMode.getPosX() + 45, 0, picAttackMode.getPosX() + 45, 0, picAttackMode.getPosX() + 80, 0, Color.BLACK);
		
		butUp = new GL_Button(context, R.drawable.knopf_up, R.drawable.knopf_up_press, 192, 192, "", screenWidth - 192 - buttonX, buttonY);
		butA = new GL_Button(context, R.drawable.knopf_a, R.drawable.knopf_a_press, 192, 192, "", butUp.getPosX(), buttonY + 192 + 60);
		butDown = new GL_Button(context, R.drawable.knopf_down, R.drawable.knopf_down_press, 192, 192, "", butUp.getPosX(), buttonY + 384 + 120);
		
		txtAttack1 = new GL_Text(context.getResources().getString(R.string.level_pokemon_answ1), GL_Font.savedFont3, picAttackMode.getPosX() + 100, picAttackMode.getPosY() + 20);
		txtAttack2 = new GL_Text(context.getResources().getString(R.string.level_pokemon_answ2), GL_Font.savedFont3, picAttackMode.getPosX() + 100, txtAttack1.getPosY() + 45);
		txtAttack3 = new GL_Text(context.getResources().getString(R.string.level_pokemon_answ3), GL_Font.savedFont3, picAttackMode.getPosX() + 100, txtAttack2.getPosY() + 45);
		txtAttack4 = new GL_Text(context.getResources().getString(R.string.level_pokemon_answ4), GL_Font.savedFont3, picAttackMode.getPosX() + 100, txtAttack3.getPosY() + 45);
		
		//HP
		livesOrange = new GL_Rectangle(picEnemy.getPosX() + 51, picEnemy.getPosY() + 67, 120, 16, Color.RED);
		// Starts red and 120 wide, but the updateLivesColor call below resets it from lives
		// straight away.
		livesManschgal = new GL_Rectangle(picYou.getPosX() + 67, picYou.getPosY() + 105, 120, 16, Color.RED);
		
		// Lives are shown by the HP bar on this screen instead of the inherited text.
		txtLives.setVisible(false);
		
		updateLivesColor();
		
		updateSelectPosition();
	}
	
	@Override
	protected void updateLivesColor(){
		super.updateLivesColor();
		
		// Returns early while the bar does not exist yet, as when this runs before
		// initializeElementsPokemon has created it.
		if(livesManschgal == null) return;
		
		// Two lives give an orange bar 240 wide and one a red bar 120 wide; every other value,
		// including 3 or more and 0 or below, falls to default: green and 375 wide.
		switch(lives){
		default:
			livesManschgal.setColor(Color.GREEN);
			livesManschgal.setWidth(375);
			break;
		case 2:
			livesManschgal.setColor(Color.rgb(255, 140, 0));
			livesManschgal.setWidth(240);
			break;
		case 1:
			livesManschgal.setColor(Color.RED);
			livesManschgal.setWidth(120);
			break;
		}
	}
	
	protected void addListenersPokemon(){
		butA.addActionListener(this);
		butUp.addActionListener(this);
		butDown.addActionListener(this);
	}
	
	protected void addElementsToLevelPokemon(){
		levelElements.add(livesManschgal);
		levelElements.add(livesOrange);
		levelElements.add(picEnemy);
		levelElements.add(picYou);
		levelElements.add(picAttackMode);
		levelElements.add(butA);
		levelElements.add(butUp);
		levelElements.add(butDown);
		levelElements.add(choice);
		levelElements.add(txtAttack1);
		levelElements.add(txtAttack2);
		levelElements.add(txtAttack3);
		levelElements.add(txtAttack4);
		//bitmaps
		levelElements.add(getPicEnemyPic);
		levelElements.add(getPicYouPic);
	}
	
	@Override
	public void actionPerformed(GL_ActionEvent e) {
		super.actionPerformed(e);
		if(e.getSource().equals(butA)){
			if(selectedAttack == 3)
				finishLevel();
			else
				decrementLives();
		}else if(e.getSource().equals(butUp)){
			//set position
			selectedAttack--;
			// Clamped rather than wrapped, so pressing up on the first attack leaves the marker in
			// place.
			if(selectedAttack < 1)
				selectedAttack = 1;
			//update position
			updateSelectPosition();
		}else if(e.getSource().equals(butDown)){
			//set position
			selectedAttack++;
			if(selectedAttack > 4)
				selectedAttack = 4;
			//update position
			updateSelectPosition();
		}
	}
	
	protected void updateSelectPosition(){
		switch(selectedAttack){
		case 1:
			// Keeps the existing x values and places the marker's edge from 10 to 40 below the
			// text's y, with the tip at 25, midway between them.
			choice.setPoints(choice.getPoint1().getX(), txtAttack1.getPosY() + 10, choice.getPoint2().getX(), txtAttack1.getPosY() + 40, choice.getPoint3().getX(), txtAttack1.getPosY() + 25);
			break;
		case 2:
			choice.setPoints(choice.getPoint1().getX(), txtAttack2.getPosY() + 10, choice.getPoint2().getX(), txtAttack2.getPosY() + 40, choice.getPoint3().getX(), txtAttack2.getPosY() + 25);
			break;
		case 3:
			choice.setPoints(choice.getPoint1().getX(), txtAttack3.getPosY() + 10, choice.getPoint2().getX(), txtAttack3.getPosY() + 40, choice.getPoint3().getX(), txtAttack3.getPosY() + 25);
			break;
		case 4:
			choice.setPoints(choice.getPoint1().getX(), txtAttack4.getPosY() + 10, choice.getPoint2().getX(), txtAttack4.getPosY() + 40, choice.getPoint3().getX(), txtAttack4.getPosY() + 25);
			break;
		}
	}
}
