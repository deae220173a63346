// Stand-in for the client host's ImagePanel: paints one image, at its own size.
package com.pallas.unicore.client.panels;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class ImagePanel extends JPanel {

	private final boolean centered;
	private Image image;

	public ImagePanel(boolean centered) {
		this.centered = centered;
	}

	/** Shows the image, once it has loaded, at its own size. */
	public void setImage(Image image) {
		ImageIcon loaded = new ImageIcon(image);
		this.image = loaded.getImage();
		setPreferredSize(new Dimension(loaded.getIconWidth(), loaded.getIconHeight()));
		revalidate();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null) {
			int x = centered ? Math.max(0, (getWidth() - image.getWidth(this)) / 2) : 0;
			int y = centered ? Math.max(0, (getHeight() - image.getHeight(this)) / 2) : 0;
			g.drawImage(image, x, y, this);
		}
	}
}
