/*
 * Builds a scrollable instructions dialog. The parent text dialog is given a title and three
 * joined paragraphs, and then seven entries are stacked below that text inside the scroll view.
 * Each entry is an icon with a caption and a description. The constructor order matters: the
 * parent must run first because the layout reads txtText, scrollView, screenWidth and dialogColor.
 * Then initializeElementsInstruction fills the three arrays, and only after that does
 * addElementsToInstruction read them.
 */
package com.galsavo.madquiz.level.others;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;
import com.galsavo.madquiz.objects.GL_Texture;

public class Instruction_Dialog extends TextDialog {

    /**
     * These three arrays run in parallel: index i of each belongs to the same entry. Their size of
     * 7 must match the hard-coded loop bounds in both methods.
     */
    protected GL_Texture[] picIcons = new GL_Texture[7];
    protected GL_Multiline_Text[] txtTitles = new GL_Multiline_Text[7];
    protected GL_Multiline_Text[] txtTexts = new GL_Multiline_Text[7];

    public Instruction_Dialog(Context context){
        // The body text is the three instruction strings, each followed by a blank line. The icon
        // entries are laid out below the end of this text.
        super(context, context.getResources().getString(R.string.instructions),
                context.getResources().getString(R.string.instruction_general) + "\n\n" +

                context.getResources().getString(R.string.instruction_general_2) + "\n\n" +
                context.getResources().getString(R.string.instruction_theme) + "\n\n");

        //Elemente
        initializeElementsInstruction();
        addElementsToInstruction();

    }

    /**
     * Sets the margin to 5 percent of the screen height, truncated to an int. For example, a
     * 1920-pixel-tall screen gives 96.
     */
    @Override
    protected void initBorderDistance() {
        //Abstand 5 Prozent
        border_distance = (int) (screenHeight * 0.05);
    }

    protected void initializeElementsInstruction(){
        // These five lookup arrays are indexed together. The i-th drawable, width, height, caption
        // and text must describe the same entry, and each array needs exactly 7 items.
        int[] icon_ids = new int[]{R.drawable.info, R.drawable.help, R.drawable.settings,R.drawable.trophy,
                R.drawable.shop,R.drawable.play, R.drawable.envelope};
        int[] icon_widths = new int[]{120, 120, 128, 142, 166, 162, 164};
        int[] icon_heights = new int[]{120, 120, 127, 160, 138, 154, 114};
        String[] icon_captions = new String[]{context.getResources().getString(R.string.instruction_info_title),
                context.getResources().getString(R.string.instruction_help_title), context.getResources().getString(R.string.instruction_settings_title),
                context.getResources().getString(R.string.instruction_trophies_title), context.getResources().getString(R.string.instruction_shop_title),
                context.getResources().getString(R.string.instruction_video_title), context.getResources().getString(R.string.messages_title)};
        String[] icon_texts = new String[]{context.getResources().getString(R.string.instruction_info), context.getResources().getString(R.string.instruction_help),
                context.getResources().getString(R.string.instruction_settings), context.getResources().getString(R.string.instruction_trophies),
                context.getResources().getString(R.string.instruction_shop), context.getResources().getString(R.string.instruction_video),
                context.getResources().getString(R.string.instruction_messages)};
        int icon_distance = 70;
        int icon_distance_text = 40;
        int text_distance = 30;

        for (int i = 0; i < 7; i++) {
            int iconWidth = icon_widths[i];
            int iconHeight = icon_heights[i];
            int iconY = 0;

            // The first icon starts 70 below the dialog's body text. Each later icon starts 70
            // below whichever of the previous icon or previous description reaches lower. For
            // example, a previous icon bottom of 500 and a text bottom of 620 put the next icon at
            // 690, so a long description never overlaps the next entry.
            if (i == 0) {
                //erstes Icon
                iconY = txtText.getPosBottomRight().getY() + icon_distance;
            }else {
                //sonstige Icons
                iconY = max(picIcons[i -1].getPosBottomRight().getY(), txtTexts[i -1].getPosBottomRight().getY()) + icon_distance;
            }
            // Centres the icon on a column 100 to the right of the scroll view's left edge. For
            // example, a 120-wide icon gets x = left + 40.
            int iconX = scrollView.getPosX() + 100 - iconWidth/2;

            picIcons[i] = new GL_Texture(context, iconX,
                    iconY, iconWidth, iconHeight, icon_ids[i]);
            // The caption starts at half the screen width, 40 below the icon top. It autofits to
            // the scroll view width minus the icon width and 200, so a 128-wide icon leaves width
            // - 328.
            txtTitles[i] = new GL_Multiline_Text(icon_captions[i], GL_Font.getDefaultSmallFont(),
                    screenWidth/2, iconY + icon_distance_text, 2, 0, dialogColor);
            txtTitles[i].setSmallerFont(GL_Font.getDefaultSmallFont());
            txtTitles[i].useSmallerFont(true);
            txtTitles[i].activateAutofit(scrollView.getWidth() - (iconWidth + 200));
            // The description reads the caption's position and autofit width, so it must be
            // created after the caption is configured. It sits 30 below the caption, shares its x,
            // and wraps to the same width as the caption.
            txtTexts[i] = new GL_Multiline_Text(icon_texts[i], GL_Font.savedFont3,
                    txtTitles[i].getPosX(), txtTitles[i].getPosBottomRight().getY() + text_distance,  2, 0);
            txtTexts[i].setSmallerFont(GL_Font.savedFont3);
            txtTexts[i].useSmallerFont(true);
            txtTexts[i].activateAutofit(txtTitles[i].getAutoBoundsWidth().intValue());
        }

        scrollView.setScrollBarColor(Color.WHITE);
        scrollView.alwaysShowScrollbars();
    }

    protected void addElementsToInstruction(){
        for (int i = 0; i < 7; i++) {
            scrollView.add(picIcons[i]);
            scrollView.add(txtTitles[i]);
            scrollView.add(txtTexts[i]);
        }

    }

    /**
     * Returns the larger of the two values, and y when they are equal.
     */
    private int max(int x, int y){
        if (x > y){
            return x;
        }
        return y;
    }
}
