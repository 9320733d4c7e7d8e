/*
 * Builds the main menu. A coloured band holds the title and slogan, icons sit above the band, and
 * three buttons hang from chains below it. The screen registers itself as action listener, adds
 * everything to the level's elements, and on first launch asks whether music should play.
 * actionPerformed turns each tapped element into a dialog shown through the game manager, or
 * starts level 1 or a headstart directly. returnedFromDialog refreshes the unread-message and
 * stored-headstart badges. rewardedVideoFinished uses the use_headstart flag, set before each
 * rewarded video, either to store a headstart or to set loadHeadstart, which draw consumes on the
 * next frame.
 */
package com.galsavo.madquiz.level.others;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.data.SupportMessage;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.templates.Dialog;
import com.galsavo.madquiz.level.templates.Level;
import com.galsavo.madquiz.level.templates.LevelWithBackground;
import com.galsavo.madquiz.objects.GL_Circle;
import com.galsavo.madquiz.objects.GL_Line;
import com.galsavo.madquiz.objects.GL_Rectangle;
import com.galsavo.madquiz.objects.GL_Texture;
import com.galsavo.madquiz.util.GameManager;
import com.galsavo.madquiz.util.SaveHelper;

import java.util.List;

public class MainMenu extends LevelWithBackground {

    protected GL_Rectangle background_top;
    protected GL_Line lineTop, lineBottom;
    protected GL_Texture picChain_1_1, picChain_1_2, picChain_2_1, picChain_2_2;
    protected GL_Texture picChain_3_1, picChain_3_2, picChain_4_1, picChain_4_2;
    protected GL_Texture picChain_5, picChain_6;
    protected GL_Texture picEnvelope, picSettings, picTrophies, picVideo, picShop;
    protected GL_Text txtReached;
    protected GL_Multiline_Text txtTitle, txtSlogan;
    protected GL_Button butPlay, butCredits, butInstruction;
    protected GL_Circle circleVideos1, circleVideos2, circleMessages1, circleMessages2;
    protected GL_Text txtVideos, txtMessages;

    /**
     * Set just before a rewarded video is shown. It decides whether the reward starts a headstart
     * right away (true) or adds one to the stored count (false).
     */
    private boolean use_headstart = false;
    /**
     * Set by rewardedVideoFinished and checked in draw. This way the headstart starts from the
     * next draw call rather than from inside the reward callback.
     */
    private boolean loadHeadstart = false;

    /**
     * Elements must exist before listeners are attached and before they are added to the level.
     * The first-launch check runs last, once the whole menu has been built.
     */
    public MainMenu(Context context, int level){
        super(context, level);

        //Elemente
        initializeElementsMainMenu();

        //Listener
        addListenersMainMenu();

        //Activity mit Elementen ergänzen
        addElementsToLevelMainMenu();

        //Ersten Start des Spiels überprüfen
        checkFirstTime();
    }

    /**
     * Positions are computed step by step from earlier elements: the buttons depend on the band,
     * the chains on the buttons, and the buttons again on the chains. Reordering these statements
     * changes the layout or reads fields that are still null.
     */
    protected void initializeElementsMainMenu(){
        final int chainPartHeightTop = 43;
        final int chainPartHeightBot = 71;
        final int chainPartWidth = 16;
        final int butHeight = 110;
        final int butWidth = 560;
        final int butHeightBig = 200;
        final int butWidthBig = 560;
        final int chainLengthTop = 68;

        // The band starts at screenHeight / 4.5 and is a third of the screen tall, 3 pixels wider
        // than the screen. On a 1920-tall screen that is y = 426 and height 640.
        background_top = new GL_Rectangle(0,
                (int) (MainMenu.screenHeight / 4.5), MainMenu.screenWidth + 3,
                MainMenu.screenHeight / 3, getColor(R.color.colorQuestionBackground));
        // Two black lines, 10 thick, mark the band's top and bottom edges.
        lineTop = new GL_Line(background_top.getPosX(), background_top.getPosY(),
                MainMenu.screenWidth, background_top.getPosY(), Color.BLACK, 10);
        lineBottom = new GL_Line(background_top.getPosX(),
                background_top.getPosY() + background_top.getHeight(),
                MainMenu.screenWidth, background_top.getPosY() + background_top.getHeight(),
                Color.BLACK, 10);
        txtTitle = new GL_Multiline_Text(context.getResources().getString(R.string.app_name),
                GL_Font.savedFont1, 0, 0, 2, 0, defaultQuestionColor);
        txtSlogan = new GL_Multiline_Text(context.getResources().getString(R.string.app_slogan),
                GL_Font.savedFont3, 0, 0, 2, 0);
        txtSlogan.setScale(1.5f);

        // Titles longer than 10 characters keep scale 1, shorter ones get 1.5. Both scales must be
        // set before positioning, because the centring below uses the scaled heights.
        if (txtTitle.getText().length() > 10){
            txtTitle.setScale(1f);
        }else{
            txtTitle.setScale(1.5f);
        }

        //Position
        txtTitle.setPosition(MainMenu.screenWidth/2, background_top.getPosY() +
                (background_top.getHeight() - txtTitle.getHeight() - txtSlogan.getHeight()) / 2);
        txtSlogan.setPosition(MainMenu.screenWidth/2, txtTitle.getPosBottomRight().getY() + 5);

        //Nachrichten Icons
        picEnvelope = new GL_Texture(context, MainMenu.screenWidth / 26,
                (background_top.getPosY() - 114) / 2, 164, 114, R.drawable.envelope);
        picSettings = new GL_Texture(context, picEnvelope.getPosBottomRight().getX() + MainMenu.screenWidth / 26,
                (background_top.getPosY() - 127) / 2, 128, 127, R.drawable.settings);
        picShop = new GL_Texture(context, picSettings.getPosBottomRight().getX() + MainMenu.screenWidth / 26,
                (background_top.getPosY() - 138) / 2, 166, 138, R.drawable.shop);
        picVideo = new GL_Texture(context, MainMenu.screenWidth - 162 - MainMenu.screenWidth / 26 - 70,
                (background_top.getPosY() - 154) / 2, 162, 154, R.drawable.play);
        picTrophies = new GL_Texture(context, picVideo.getPosX() - 142 - MainMenu.screenWidth / 26,
                (background_top.getPosY() - 160) / 2, 142, 160, R.drawable.trophy);

        //Buttons
        butCredits = new GL_Button(context, R.drawable.wood_sign, R.drawable.wood_sign, butWidth, butHeight,
                context.getResources().getString(R.string.main_menu_credis), GL_Font.getDefaultFont(),
                (MainMenu.screenWidth - 2 * butWidth)/3, screenHeight * 2/3);
        butInstruction = new GL_Button(context, R.drawable.wood_sign, R.drawable.wood_sign, butWidth, butHeight,
                context.getResources().getString(R.string.main_menu_instruction), GL_Font.getDefaultFont(),
                (MainMenu.screenWidth - 2 * butWidth)/3, butCredits.getPosY() + butCredits.getHeight() + 18);
        butPlay = new GL_Button(context, R.drawable.wood_sign_big, R.drawable.wood_sign_big, butWidthBig, butHeightBig,
                context.getResources().getString(R.string.main_menu_play), GL_Font.getDefaultFont(),
                butCredits.getPosBottomRight().getX() + (MainMenu.screenWidth - 2 * butWidth)/3, screenHeight * 2/3);

        //Ketten erstellen
        picChain_1_2 = new GL_Texture(context, butCredits.getPosX() + butCredits.getWidth() / 6, background_top.getPosBottomRight().getY(),
                chainPartWidth, chainPartHeightTop, R.drawable.chain_1);
        picChain_1_1 = new GL_Texture(context, butCredits.getPosX() + butCredits.getWidth() / 6,
                picChain_1_2.getPosBottomRight().getY() - 10, chainPartWidth, chainPartHeightBot, R.drawable.chain_2);
        picChain_2_2 = new GL_Texture(context, butCredits.getPosX() + butCredits.getWidth() * 5 / 6,
                background_top.getPosBottomRight().getY(), chainPartWidth, chainPartHeightTop, R.drawable.chain_1);
        picChain_2_1 = new GL_Texture(context, butCredits.getPosX() + butCredits.getWidth() * 5 / 6,
                picChain_2_2.getPosBottomRight().getY() - 10, chainPartWidth, chainPartHeightBot, R.drawable.chain_2);
        picChain_3_2 = new GL_Texture(context, butPlay.getPosX() + butPlay.getWidth() / 6, background_top.getPosBottomRight().getY(),
                chainPartWidth, chainPartHeightTop, R.drawable.chain_1);
        picChain_3_1 = new GL_Texture(context, butPlay.getPosX() + butPlay.getWidth() / 6,
                picChain_3_2.getPosBottomRight().getY() - 10, chainPartWidth, chainPartHeightBot, R.drawable.chain_2);
        picChain_4_2 = new GL_Texture(context, butPlay.getPosX() + butPlay.getWidth() * 5 / 6, background_top.getPosBottomRight().getY(),
                chainPartWidth, chainPartHeightTop, R.drawable.chain_1);
        picChain_4_1 = new GL_Texture(context, butPlay.getPosX() + butPlay.getWidth() * 5 / 6,
                picChain_4_2.getPosBottomRight().getY() - 10, chainPartWidth, chainPartHeightBot, R.drawable.chain_2);

        //Buttons mit Ketten verbinden
        butPlay.setPosY(picChain_3_1.getPosBottomRight().getY() - 5);
        butCredits.setPosY(picChain_1_1.getPosBottomRight().getY() - 5);
        butInstruction.setPosY(butCredits.getPosBottomRight().getY() + chainLengthTop  - 10);

        //Ketten zwischen den Buttons
        picChain_5 = new GL_Texture(context, butCredits.getPosX() + butCredits.getWidth() / 6,
                butInstruction.getPosY() - 66,
                chainPartWidth, chainPartHeightBot, R.drawable.chain_2);
        picChain_6 = new GL_Texture(context, butCredits.getPosX() + butCredits.getWidth() * 5 / 6,
                butInstruction.getPosY() - 66,
                chainPartWidth, chainPartHeightBot, R.drawable.chain_2);

        //Highscore
        txtReached = new GL_Text(context.getResources().getString(R.string.main_menu_max_level) + " " + Level.maxLevelReached,
               GL_Font.savedFont3, MainMenu.screenWidth - MainMenu.screenWidth / 26,
                screenHeight - 40, 1,  2, defaultQuestionColor);

        //Zahlen
        circleVideos1 = new GL_Circle(picVideo.getPosBottomRight().getX() - 8, picVideo.getPosY() + 25, 40, Color.RED);
        circleVideos2 = new GL_Circle(circleVideos1.getPosX(), circleVideos1.getPosY(), 30, Color.WHITE);
        txtVideos = new GL_Text("1", GL_Font.savedFont3, circleVideos1.getPosX(), circleVideos1.getPosY(), 2, 3);
        circleMessages1 = new GL_Circle(picEnvelope.getPosBottomRight().getX() - 8, picEnvelope.getPosY() + 12, 40, Color.RED);
        circleMessages2 = new GL_Circle(circleMessages1.getPosX(), circleMessages1.getPosY(), 30, Color.WHITE);
        txtMessages = new GL_Text("1", GL_Font.savedFont3, circleMessages1.getPosX(), circleMessages1.getPosY(), 2, 3);

        //Nachrichten handlen
        returnedFromDialog();
    }

    private GL_Button getButExtra(GL_Texture texture){
        final int buttonSize = 192;

        GL_Button button = new GL_Button(buttonSize, buttonSize, texture.getMiddleX() - buttonSize/2,
                texture.getMiddleY() - buttonSize/2);
        button.setBackgroundColor(Color.WHITE);
        return button;
    }

    protected void addListenersMainMenu(){
        butPlay.addActionListener(this);
        butCredits.addActionListener(this);
        butInstruction.addActionListener(this);
        picSettings.addActionListener(this);
        picTrophies.addActionListener(this);
        picShop.addActionListener(this);

        // The video icon gets a listener only when ads are shown, so otherwise tapping it does
        // nothing.
        if (SaveHelper.showAds()){
            picVideo.addActionListener(this);
        }

        picEnvelope.addActionListener(this);
    }

    private void addElementsToLevelMainMenu(){
        //Kette
        levelElements.add(background_top);
        levelElements.add(picChain_1_1);
        levelElements.add(picChain_1_2);
        levelElements.add(picChain_2_1);
        levelElements.add(picChain_2_2);
        levelElements.add(picChain_3_1);
        levelElements.add(picChain_3_2);
        levelElements.add(picChain_4_1);
        levelElements.add(picChain_4_2);
        levelElements.add(picChain_5);
        levelElements.add(picChain_6);
        levelElements.add(lineTop);
        levelElements.add(lineBottom);

        //Titel
        levelElements.add(txtTitle);
        levelElements.add(txtSlogan);

        //Nachrichten Icons
        levelElements.add(picEnvelope);
        levelElements.add(picSettings);
        levelElements.add(picTrophies);
        levelElements.add(picShop);
        levelElements.add(picVideo);

        //Highscore
        levelElements.add(txtReached);

        //Butttons
        levelElements.add(butInstruction);
        levelElements.add(butCredits);
        levelElements.add(butPlay);

        //Zahlen
        levelElements.add(circleVideos1);
        levelElements.add(circleVideos2);
        levelElements.add(txtVideos);
        levelElements.add(circleMessages1);
        levelElements.add(circleMessages2);
        levelElements.add(txtMessages);
    }

    private void checkFirstTime(){
        //Bei Erststart des Programms, nachfrage ob die Hintergrundmusik an sein soll,
        //oder mit Einstellungen aktiviert werden kann
        if (SaveHelper.isFirstTime()){
            //Nicht mehr der erste Start des Spiels
            SaveHelper.setFirstTimeFinished(context);

            Choose_Dialog dialog = new Choose_Dialog(context,
                    context.getResources().getString(R.string.music_question),
                    context.getResources().getString(R.string.music_on),
                    context.getResources().getString(R.string.music_off)){
                @Override
                void selectedAnswer(int number) {
                    if (number == 1){
                        //Musik soll abgespielt werden
                        SaveHelper.setMusic(context, true);
                        GameManager.getInstance().getSound().start();
                    }
                }
            };

            GameManager.getInstance().showDialog(dialog);
        }
    }

    @Override
    public void actionPerformed(final GL_ActionEvent ae) {
        // Once a level start has been chosen, this flag makes every further tap do nothing.
        if (disableInput  == true){
            return;
        }

        // Every branch that reaches showDialog at the end assigns this; branches that start a
        // level, show a video or match nothing return early instead.
        final Dialog dialog;

        if (ae.getSource().equals(butPlay)){
            // With a headstart available, the player chooses between a normal start and a
            // headstart. Without one, level 1 starts immediately.
            if (SaveHelper.isHeadstartAvailable()){
                //Auswahl zwischen normalem Start und Headstart
                dialog =  new Choose_Dialog(context, context.getResources().getString(R.string.dialog_choose),
                        context.getResources().getString(R.string.main_menu_play),
                        context.getResources().getString(R.string.game_over_but1)) {
                    @Override
                    void selectedAnswer(int number) {
                        // Input is locked and the level marked finished for either answer, before
                        // the chosen start runs.
                        disableInput = true;
                        levelFinished = true;

                        // With ads on, a stored headstart is used first if the count is at least
                        // 1. Otherwise, with a network, a rewarded video is shown, and if it
                        // cannot be shown the headstart still happens. With no network, only an
                        // info dialog appears. With ads off, the headstart runs directly.
                        if (number == 2){
                            //Headstart
                            if (SaveHelper.showAds()){
                                if (SaveHelper.getAvailableHeadstarts() >= 1){
                                    //Gespeicherten Headstart verbrauchen
                                    SaveHelper.decrementAvailableHeadstarts(context);
                                    GameOver.performHeadstart(context);
                                }else if(GameManager.getInstance().isNetworkAvailable()){
                                    //Headstart nach dem Video
                                    use_headstart = true;

                                    if (!GameManager.getInstance().showRewardedVideoAd()){
                                        //Video nicht verfügbar, Headstart trotzdem
                                        GameOver.performHeadstart(context);
                                    }
                                }else{
                                    //Kein Netzwerk
                                    GameManager.getInstance().showDialog(new TextDialog(context,
                                            context.getResources().getString(R.string.dialog_info),
                                            context.getResources().getString(R.string.main_menu_no_network)));
                                }
                            }else{
                                //Ohne Ads..also Mitgliedschaft
                                GameOver.performHeadstart(context);
                            }
                        }else{
                            //Normal beim ersten Level starten
                            GameManager.getInstance().nextLevel(1);
                        }
                    }
                };
            }else{
                //Kein Headstart verfügbar
                disableInput = true;
                levelFinished = true;
                GameManager.getInstance().nextLevel(1);
                return;
            }

        } else if (ae.getSource().equals(butCredits)){
            //Credits Dialog anzeigen
            dialog = new CreditsDialog(context);
        } else if (ae.getSource().equals(butInstruction)){
            dialog = new Instruction_Dialog(context);
        } else if (ae.getSource().equals(picEnvelope)){
            dialog = new MessagesDialog(context);
        } else if (ae.getSource().equals(picTrophies)){
            dialog = new AchievementsDialog(context);
        } else if (ae.getSource().equals(picShop)){
            // The shop dialog needs a network; without one, an info dialog is shown instead.
            if (GameManager.getInstance().isNetworkAvailable()){
                dialog = new ShopDialog(context);
            }else{
                dialog = new TextDialog(context, context.getResources().getString(R.string.dialog_info),
                        context.getResources().getString(R.string.main_menu_no_network));
            }
        } else if (ae.getSource().equals(picSettings)){
            dialog = new SettingsDialog(context);
        } else if (ae.getSource().equals(picVideo)){
            //Video anschauen
            use_headstart = false;

            if (GameManager.getInstance().isNetworkAvailable()){
                if (!GameManager.getInstance().showRewardedVideoAd()){
                    dialog = new TextDialog(context, context.getResources().getString(R.string.dialog_info),
                            context.getResources().getString(R.string.video_reward_err));
                }else{
                    return;
                }
            }else{
                dialog = new TextDialog(context, context.getResources().getString(R.string.dialog_info),
                        context.getResources().getString(R.string.video_reward_err));
            }
        }else{
            // Taps on any other source are ignored.
            return;
        }

        GameManager.getInstance().showDialog(dialog);
    }

    @Override
    public void returnedFromDialog() {
        super.returnedFromDialog();

        // This guard covers calls made before the badge fields exist, since
        // initializeElementsMainMenu calls this method only after creating them.
        if (txtMessages != null && txtVideos != null){
            //Nachrichtenanzahl
            int messageNumber = 0;
            // Counts unread support messages. For example, 3 messages of which 1 is read gives a
            // badge showing 2.
            List<SupportMessage> messages = SaveHelper.getAllMessages(context);

            for (SupportMessage message : messages){
                //SupportMessages, die noch nicht gelesen worden sind
                if (!message.isRead()){
                    messageNumber++;
                }
            }

            //Anzahl an Heastarts = Videos
            int videos = SaveHelper.getAvailableHeadstarts();

            //GL_Text über Bild
            txtMessages.setText(String.valueOf(messageNumber));
            txtVideos.setText(String.valueOf(videos));

            // The message badge is shown only when the count is above zero.
            circleMessages1.setVisible(messageNumber > 0);
            circleMessages2.setVisible(messageNumber > 0);
            txtMessages.setVisible(messageNumber > 0);

            // This method only ever hides the video badge, when there are no stored headstarts or
            // ads are off. Showing it again happens in rewardedVideoFinished.
            if (videos <= 0 || !SaveHelper.showAds()){
                circleVideos1.setVisible(false);
                circleVideos2.setVisible(false);
                txtVideos.setVisible(false);
            }

            // Without ads, the video icon is hidden and the trophies icon moves to the right edge,
            // mirroring the envelope's left margin. On a 1440-wide screen that gives 1440 - 142 -
            // 55 = 1243.
            if (!SaveHelper.showAds()){
                picVideo.setVisible(false);
                picTrophies.setPosX(screenWidth - picTrophies.getWidth() - picEnvelope.getPosX());
            }
        }
    }

    @Override
    public void rewardedVideoFinished() {
        // A headstart video only raises loadHeadstart, so it is performed later in draw. A plain
        // video stores one headstart and shows the reward message.
        if (use_headstart){
            //Headstart direkt durchführen
            loadHeadstart = true;
        }else{
            //Erhöhung der Headstart Anzahl
            SaveHelper.incrementAvailableHeadstarts(context);

            GameManager.getInstance().showDialog(new TextDialog(context, context.getResources().getString(R.string.dialog_info),
                    context.getResources().getString(R.string.video_reward)));

            //GL_Text über Bild anzeigen
            circleVideos1.setVisible(true);
            circleVideos2.setVisible(true);
            txtVideos.setVisible(true);
        }
    }

    @Override
    public void draw(float[] mvpMatrix) {
        super.draw(mvpMatrix);

        // The flag is cleared before the headstart runs, so it is performed exactly once per
        // reward.
        if (loadHeadstart){
            loadHeadstart = false;
            GameOver.performHeadstart(context);
        }
    }
}
