package com.zenvotro.util.ui;

import java.awt.Color;
import java.awt.Font;

/**
 * Adds an ImageButton's colours, indexed 0 = normal, 1 = selected, 2 = mouse over.
 */
class ImageButtonInfo extends ButtonInfo {
	Color[] m_textColors;
	Color[] m_shadowColors;
	int m_shadowOffset;
	Font m_font;
}
