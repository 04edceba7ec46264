// Writes the app's placeholder icons: one plain solid shape each, in a colour of its own, with a
// short word cut out of it, so that the word still reads when the code tints the icon. Run once by
// hand from the project root; its PNGs are committed:
//     java src/main/art/PlaceholderArt.java
// Needs Debian's fonts-dejavu-core. The icons are 24 dp at xxxhdpi (96 px).
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

public class PlaceholderArt {
    static final int N = 96;
    static final String OUT = "src/main/res/drawable-xxxhdpi/";
    static final FontRenderContext FRC = new FontRenderContext(null, true, true);
    static Font base;

    public static void main(String[] args) throws Exception {
        base = Font.createFont(Font.TRUETYPE_FONT,
                new File("/usr/share/fonts/truetype/dejavu/DejaVuSansCondensed-Bold.ttf"));
        new File(OUT).mkdirs();
        // Toolbar
        icon("ic_arrow_back", "arrowLeft", 0x1E88E5, "Back");
        icon("ic_favorite_menu", "heart", 0xD81B60, "Favs");
        // Player sheets: web player menu, collapse, queue, like, "Stop after", controls, drag handle
        icon("ic_chevron_down", "arrowDown", 0x00897B, "Menu");
        icon("ic_collapse", "arrowDown", 0x5C6BC0, "Hide");
        icon("ic_queue", "arrowUp", 0x00ACC1, "Queue");
        icon("ic_queue_hide", "arrowDown", 0x8D6E63, "Hide", "queue");
        icon("ic_heart", "heart", 0xF06292, "Like");
        icon("ic_heart_filled", "heart", 0xC62828, "Liked");
        icon("ic_auto_play_menu", "octagon", 0xEF6C00, "Stop", "after");
        icon("ic_player_shuffle", "roundSquare", 0x8E24AA, "Shuffle");
        icon("ic_player_previous", "arrowLeft", 0x90CAF9, "Prev");
        icon("ic_player_play", "circle", 0x43A047, "Play");
        icon("ic_player_pause", "square", 0xF9A825, "Pause");
        icon("ic_player_next", "arrowRight", 0xCE93D8, "Next");
        icon("ic_player_repeat", "hexagon", 0x00838F, "Repeat");
        icon("ic_player_repeat_one", "hexagon", 0xAD1457, "Repeat", "one");
        icon("ic_queue_drag_handle", "pill", 0x78909C, "Drag");
        icon("ic_close", "square", 0x757575, "Exit");
        // Video player
        icon("ic_video_repeat", "hexagon", 0xFFFFFF, "Repeat");
        icon("ic_video_play", "circle", 0xA5D6A7, "Play");
        icon("ic_video_pause", "square", 0xFFE082, "Pause");
        icon("ic_player_buffering", "pill", 0xB0BEC5, "Wait");
        icon("ic_favourite_off", "heart", 0xE0E0E0, "Fav", "off");
        icon("ic_favourite_on", "heart", 0xFF80AB, "Fav", "on");
        // Liked songs sheet and favourites screen
        icon("ic_cross", "circle", 0xEF9A9A, "Close");
        icon("ic_favourite_liked", "heart", 0xEF5350, "Liked");
        icon("ic_favourite_removed", "heart", 0x9E9E9E, "Un", "liked");
        icon("ic_refresh", "hexagon", 0x0277BD, "Reload");
        icon("ic_music_note", "pill", 0xC2185B, "Music");
        icon("ic_notification", "circle", 0xFFFFFF, "Music");
        // List screens
        icon("ic_more_vert", "roundSquare", 0x607D8B, "More");
        icon("ic_search_24", "circle", 0xFFD54F, "Search");
        icon("ic_sort", "arrowDown", 0xAB47BC, "Sort");
        icon("ic_connection", "triangle", 0xF57C00, "Offline");
    }

    /** A shape in the unit square and the point its word is centred on. */
    static Object[] shape(String kind) {
        switch (kind) {
            case "circle": return new Object[] {new Ellipse2D.Double(.03, .03, .94, .94), .5, .5};
            case "square": return new Object[] {new Rectangle2D.Double(.08, .08, .84, .84), .5, .5};
            case "roundSquare": return new Object[] {new RoundRectangle2D.Double(.03, .03, .94, .94, .4, .4), .5, .5};
            case "pill": return new Object[] {new RoundRectangle2D.Double(.02, .2, .96, .6, .6, .6), .5, .5};
            case "octagon": return new Object[] {poly(.3, .02, .7, .02, .98, .3, .98, .7, .7, .98, .3, .98, .02, .7, .02, .3), .5, .5};
            case "hexagon": return new Object[] {poly(.02, .5, .25, .08, .75, .08, .98, .5, .75, .92, .25, .92), .5, .5};
            case "arrowLeft": return new Object[] {poly(.02, .5, .3, .1, .98, .1, .98, .9, .3, .9), .6, .5};
            case "arrowRight": return new Object[] {poly(.98, .5, .7, .1, .02, .1, .02, .9, .7, .9), .4, .5};
            case "arrowDown": return new Object[] {poly(.04, .02, .96, .02, .96, .62, .5, .98, .04, .62), .5, .36};
            case "arrowUp": return new Object[] {poly(.5, .02, .96, .38, .96, .98, .04, .98, .04, .38), .5, .64};
            case "triangle": return new Object[] {poly(.5, .02, .98, .94, .02, .94), .5, .72};
            case "heart": {
                Area heart = new Area(new Ellipse2D.Double(.02, .06, .54, .54));
                heart.add(new Area(new Ellipse2D.Double(.44, .06, .54, .54)));
                heart.add(new Area(poly(.05, .45, .95, .45, .5, .97)));
                return new Object[] {heart, .5, .44};
            }
            default: throw new IllegalArgumentException(kind);
        }
    }

    static Shape poly(double... xy) {
        Path2D.Double p = new Path2D.Double();
        p.moveTo(xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) p.lineTo(xy[i], xy[i + 1]);
        p.closePath();
        return p;
    }

    static void icon(String name, String kind, int rgb, String... lines) throws Exception {
        Object[] s = shape(kind);
        Area area = new Area((Shape) s[0]).createTransformedArea(AffineTransform.getScaleInstance(N, N));
        double cx = (double) s[1] * N, cy = (double) s[2] * N;
        List<Shape> words = null;
        // The largest size at which the word, with a margin, lies inside the shape.
        for (float size = N * .42f; size > 6; size -= .5f) {
            words = layout(base.deriveFont(size), lines, cx, cy);
            Rectangle2D box = bounds(words);
            double pad = N * .05;
            box.setRect(box.getX() - pad, box.getY() - pad, box.getWidth() + 2 * pad, box.getHeight() + 2 * pad);
            if (area.contains(box)) break;
        }
        BufferedImage image = new BufferedImage(N, N, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(rgb));
        g.fill(area);
        g.setComposite(AlphaComposite.Clear);
        for (Shape word : words) g.fill(word);
        g.dispose();
        ImageIO.write(image, "png", new File(OUT + name + ".png"));
    }

    /** The lines' outlines, each centred on cx, the block's capitals centred on cy. */
    static List<Shape> layout(Font font, String[] lines, double cx, double cy) {
        double cap = font.createGlyphVector(FRC, "H").getVisualBounds().getHeight();
        double gap = cap * .4;
        double top = cy - (lines.length * cap + (lines.length - 1) * gap) / 2;
        List<Shape> out = new ArrayList<>();
        for (int i = 0; i < lines.length; i++) {
            GlyphVector glyphs = font.createGlyphVector(FRC, lines[i]);
            double width = glyphs.getLogicalBounds().getWidth();
            double baseline = top + cap + i * (cap + gap);
            out.add(glyphs.getOutline((float) (cx - width / 2), (float) baseline));
        }
        return out;
    }

    static Rectangle2D bounds(List<Shape> shapes) {
        Rectangle2D r = shapes.get(0).getBounds2D();
        for (Shape s : shapes) r.add(s.getBounds2D());
        return r;
    }
}
