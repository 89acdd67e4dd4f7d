/*
 * Shows the player's fishing stats in three side-by-side columns: catch counts, top entries and
 * each species' best weight. The lines are rebuilt from ClientStatsHolder's current payload on
 * every frame, so new data shows up without reopening. One shared scroll offset moves all three
 * columns together. The wheel and key handlers only stop it going below zero; the upper bound is
 * applied while drawing, once the longest column's length is known.
 */
package com.valratro.realfish.client;

import com.valratro.realfish.FishingStatsPayload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

public class FishLeaderboardScreen extends class_437 {
	/**
	 * One display row: the text and the RGB colour used to draw it.
	 */
	private static class RenderLine {
		final String text;
		final int color;

		RenderLine(String text, int color) {
			this.text = text;
			this.color = color;
		}
	}

	/**
	 * Row index shared by all columns; the input handlers can push it past the end, and the draw
	 * pass pulls it back.
	 */
	private int scrollOffset = 0;

	public FishLeaderboardScreen() {
		super(class_2561.method_43471("realfish.leaderboard"));
	}

	/**
	 * Maps known English type keys to translated names; any other key is shown as it stands.
	 */
	private static String fishName(String fishType) {
		return switch (fishType) {
			case "Cod" -> class_2561.method_43471("realfish.cod").getString();
			case "Salmon" -> class_2561.method_43471("realfish.salmon").getString();
			case "Tropical Fish" -> class_2561.method_43471("realfish.tropical").getString();
			case "Pufferfish" -> class_2561.method_43471("realfish.puffer").getString();
			case "Dolphin" -> class_2561.method_43471("realfish.dolphin").getString();
			case "Swordfish" -> class_2561.method_43471("realfish.swordfish").getString();
			case "Shark" -> class_2561.method_43471("realfish.shark").getString();
			case "Giant Trevally" -> class_2561.method_43471("realfish.giant_trevally").getString();
			case "Black Bass" -> class_2561.method_43471("realfish.black_bass").getString();
			case "Snakehead" -> class_2561.method_43471("realfish.snakehead").getString();
			case "Bambusa" -> class_2561.method_43471("realfish.bambusa").getString();
			case "Stingray" -> class_2561.method_43471("realfish.stingray").getString();
			default -> fishType;
		};
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		this.method_25420(context);
		super.method_25394(context, mouseX, mouseY, delta);

		FishingStatsPayload payload = ClientStatsHolder.getPayload();
		List<RenderLine> leftLines = buildCountLines(payload);
		List<RenderLine> middleLines = buildTopLines(payload);
		List<RenderLine> rightLines = buildSpeciesLines(payload);

		int lineHeight = 12;
		int topMargin = 24;
		int bottomMargin = 20;
		int titleY = 8;
		int columnGap = 18;
		int usableWidth = this.field_22789 - 48;
		// Example at width 400: usableWidth 352, columnWidth (352 - 36) / 3 = 105, so the columns
		// start at x 16, 139 and 262.
		int columnWidth = (usableWidth - (columnGap * 2)) / 3;
		int leftX = 16;
		int middleX = leftX + columnWidth + columnGap;
		int rightX = middleX + columnWidth + columnGap;
		int startY = topMargin + 24;
		// Rows start at y 48, and at least one row always fits; at height 240, (240 - 48 - 20) /
		// 12 gives 14 visible rows.
		int visibleLines = Math.max(1, (this.field_22790 - startY - bottomMargin) / lineHeight);
		int maxLines = Math.max(leftLines.size(), Math.max(middleLines.size(), rightLines.size()));
		// maxScroll is measured against the longest column; e.g. 20 rows with 14 visible allow
		// offsets 0 to 6, and any larger offset is cut back to 6 here.
		int maxScroll = Math.max(0, maxLines - visibleLines);
		if (scrollOffset > maxScroll) {
			scrollOffset = maxScroll;
		}
		if (scrollOffset < 0) {
			scrollOffset = 0;
		}

		context.method_27534(this.field_22793, class_2561.method_43471("realfish.leaderboard_title"), this.field_22789 / 2, titleY, 0xFFFFFF);

		int summaryY = topMargin;
		context.method_27535(this.field_22793,
			class_2561.method_43470("★ " + class_2561.method_43471("realfish.star").getString() + ": " + payload.starCount),
			leftX, summaryY, 0xFFD84D);
		context.method_27535(this.field_22793,
			class_2561.method_43470("♛ " + class_2561.method_43471("realfish.blue").getString() + ": " + payload.blueCrownCount),
			middleX, summaryY, 0x55AAFF);

		drawColumn(context, leftLines, leftX, startY, visibleLines, columnWidth, lineHeight);
		drawColumn(context, middleLines, middleX, startY, visibleLines, columnWidth, lineHeight);
		drawColumn(context, rightLines, rightX, startY, visibleLines, columnWidth, lineHeight);

		// A scrollbar is drawn only when some column overflows, in a 6 pixel strip 14 pixels from
		// the right edge.
		if (maxLines > visibleLines) {
			int barX = this.field_22789 - 14;
			int barTop = startY;
			int barHeight = this.field_22790 - startY - bottomMargin;
			context.method_25294(barX, barTop, barX + 6, barTop + barHeight, 0xFF2A2A2A);
			float ratio = (float) visibleLines / maxLines;
			// The thumb is proportional but at least 16 tall; e.g. bar 172, 14 of 20 visible gives
			// 120, leaving 52 pixels of travel, so offset 3 of 6 puts the thumb at 48 + 26 = 74.
			int thumbHeight = Math.max(16, (int) (barHeight * ratio));
			int thumbMaxMove = barHeight - thumbHeight;
			// The maxScroll == 0 test keeps the ratio from dividing by zero.
			int thumbY = maxScroll == 0 ? barTop : barTop + (int) (thumbMaxMove * ((float) scrollOffset / maxScroll));
			context.method_25294(barX, thumbY, barX + 6, thumbY + thumbHeight, 0xFFB0B0B0);
		}
	}

	private void drawColumn(class_332 context, List<RenderLine> lines, int x, int startY, int visibleLines, int columnWidth, int lineHeight) {
		// The backdrop always covers visibleLines rows, even when this column is shorter.
		context.method_25294(x - 4, startY - 4, x + columnWidth, startY + (visibleLines * lineHeight) + 2, 0x33000000);
		for (int i = 0; i < visibleLines; i++) {
			int index = i + scrollOffset;
			// A column shorter than the offset plus the visible rows stops early, so once scrolled
			// its bottom stays blank while longer columns continue.
			if (index >= lines.size()) {
				break;
			}
			RenderLine line = lines.get(index);
			context.method_27535(this.field_22793, class_2561.method_43470(line.text), x, startY + (i * lineHeight), line.color);
		}
	}

	private List<RenderLine> buildCountLines(FishingStatsPayload payload) {
		List<RenderLine> lines = new ArrayList<>();
		// Each column starts with a header and a blank spacer row, so a "none" row or the first
		// data row is the third row.
		lines.add(new RenderLine(class_2561.method_43471("realfish.count").getString(), 0xFFFFFF));
		lines.add(new RenderLine("", 0xFFFFFF));
		if (payload.counts.isEmpty()) {
			lines.add(new RenderLine(class_2561.method_43471("realfish.none").getString(), 0xAAAAAA));
		} else {
			// Sorted by the raw English key, not by the translated name, so the order on screen
			// can look unsorted in other languages.
			for (Map.Entry<String, Integer> entry : payload.counts.entrySet().stream().sorted(Map.Entry.comparingByKey()).toList()) {
				lines.add(new RenderLine(fishName(entry.getKey()) + ": " + entry.getValue(), 0xFFFFFF));
			}
		}
		return lines;
	}

	private List<RenderLine> buildTopLines(FishingStatsPayload payload) {
		List<RenderLine> lines = new ArrayList<>();
		lines.add(new RenderLine(class_2561.method_43471("realfish.top3").getString(), 0xFFD700));
		lines.add(new RenderLine("", 0xFFFFFF));
		if (payload.topEntries.isEmpty()) {
			lines.add(new RenderLine(class_2561.method_43471("realfish.none").getString(), 0xAAAAAA));
		} else {
			// Entries keep the payload's order and are numbered from 1; blue crown beats starred
			// for the prefix and colour.
			for (int i = 0; i < payload.topEntries.size(); i++) {
				FishingStatsPayload.TopEntry entry = payload.topEntries.get(i);
				String prefix = "";
				int color = 0xFFFFFF;
				if (entry.blueCrown) {
					prefix = "♛ ";
					color = 0x55AAFF;
				} else if (entry.starred) {
					prefix = "★ ";
					color = 0xFFD84D;
				}
				// String.format without a locale uses the default locale here, so the decimal
				// separator can differ from the catch review screen.
				lines.add(new RenderLine((i + 1) + ". " + prefix + fishName(entry.fishType) + " - " + String.format("%.2f", entry.weightKg) + " " + class_2561.method_43471("realfish.kg").getString(), color));
			}
		}
		return lines;
	}

	private List<RenderLine> buildSpeciesLines(FishingStatsPayload payload) {
		List<RenderLine> lines = new ArrayList<>();
		lines.add(new RenderLine(class_2561.method_43471("realfish.species").getString(), 0x7CFF7C));
		lines.add(new RenderLine("", 0xFFFFFF));
		if (payload.speciesBest.isEmpty()) {
			lines.add(new RenderLine(class_2561.method_43471("realfish.none").getString(), 0xAAAAAA));
		} else {
			payload.speciesBest.entrySet().stream()
				.sorted(Comparator.comparingDouble((Map.Entry<String, FishingStatsPayload.TopEntry> e) -> e.getValue().weightKg).reversed())
				.forEach(entry -> {
					FishingStatsPayload.TopEntry best = entry.getValue();
					String prefix = "";
					int color = 0xFFFFFF;
					if (best.blueCrown) {
						prefix = "♛ ";
						color = 0x55AAFF;
					} else if (best.starred) {
						prefix = "★ ";
						color = 0xFFD84D;
					}
					lines.add(new RenderLine(prefix + fishName(entry.getKey()) + ": " + String.format("%.2f", best.weightKg) + " " + class_2561.method_43471("realfish.kg").getString(), color));
				});
		}
		return lines;
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double amount) {
		// A positive wheel amount moves up two rows and a negative one moves down two; zero
		// changes nothing, and the event is always consumed.
		if (amount > 0) {
			scrollOffset = Math.max(0, scrollOffset - 2);
		} else if (amount < 0) {
			scrollOffset += 2;
		}
		return true;
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Arrow keys move one row and Page Up/Down six; upward moves stop at 0, and any other key
		// goes to the superclass.
		if (keyCode == GLFW.GLFW_KEY_UP) {
			scrollOffset = Math.max(0, scrollOffset - 1);
			return true;
		}
		if (keyCode == GLFW.GLFW_KEY_DOWN) {
			scrollOffset += 1;
			return true;
		}
		if (keyCode == GLFW.GLFW_KEY_PAGE_UP) {
			scrollOffset = Math.max(0, scrollOffset - 6);
			return true;
		}
		if (keyCode == GLFW.GLFW_KEY_PAGE_DOWN) {
			scrollOffset += 6;
			return true;
		}
		return super.method_25404(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
