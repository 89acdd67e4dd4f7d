/*
 * Shows a caught fish for the player to choose release or capture, then sends that choice to the
 * server. Setup places two action buttons and builds a preview entity, which is marked with the
 * freeze scheduler; each later rebuild or teardown unmarks it again. Every frame draws the title,
 * weight and source from the open data and spins the preview to the current drag angles. Dragging
 * with the left mouse button changes yaw without limit and pitch within a clamp.
 */
package com.valratro.realfish.client;

import com.valratro.realfish.FishingFightManager;
import com.valratro.realfish.FishingFightNetworking;
import com.valratro.realfish.PreviewPrewarmHelper;
import com.valratro.realfish.SpecimenFreezeScheduler;

import java.util.Locale;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_124;
import net.minecraft.class_1308;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_490;

public class FishCatchReviewScreen extends class_437 {
	private final FishingFightNetworking.CatchReviewOpenData data;
	private class_1308 previewEntity;
	private float yaw = 90.0F;
	private float pitch = 0.0F;

	public FishCatchReviewScreen(FishingFightNetworking.CatchReviewOpenData data) {
		super(class_2561.method_43470("Catch Review"));
		this.data = data;
	}

	@Override
	protected void method_25426() {
		// Both buttons are 88 wide at width - 110, so they end 22 pixels from the right edge; the
		// second sits 28 below the first (20 tall plus an 8 pixel gap).
		int x = this.field_22789 - 110;
		int y = this.field_22790 / 2 - 25;
		this.method_37063(class_4185.method_46430(class_2561.method_43470("释放"), button -> {
			sendActionAndClose("release");
		}).method_46434(x, y, 88, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43470("捕获"), button -> {
			sendActionAndClose("capture");
		}).method_46434(x, y + 28, 88, 20).method_46431());
		// If this setup runs again while a preview exists, the old entity is unmarked first, so
		// every markPreview call gets a matching unmark.
		if (this.previewEntity != null) {
			SpecimenFreezeScheduler.unmarkPreview(this.previewEntity);
		}
		this.previewEntity = this.buildPreviewEntity();
	}

	@Override
	public void method_25432() {
		super.method_25432();
		// Undoes the markPreview from buildPreviewEntity when the screen is torn down.
		if (this.previewEntity != null) {
			SpecimenFreezeScheduler.unmarkPreview(this.previewEntity);
		}
	}

	/**
	 * Writes the action string ("release" or "capture") and sends it on the catch-review action
	 * channel before method_25419 runs.
	 */
	private void sendActionAndClose(String action) {
		class_2540 buf = PacketByteBufs.create();
		FishingFightNetworking.writeCatchReviewAction(buf, action);
		ClientPlayNetworking.send(FishingFightNetworking.CATCH_REVIEW_ACTION_ID, buf);
		this.method_25419();
	}

	private class_1308 buildPreviewEntity() {
		class_310 client = class_310.method_1551();
		// Returns null when the client or its field_1687 is missing; every later use of
		// previewEntity checks for null.
		if (client == null || client.field_1687 == null) {
			return null;
		}
		class_1308 entity = FishingFightManager.createVisualEntityForPreview(client.field_1687, this.data.fishType, this.data.compatEntityId);
		if (entity != null) {
			entity.method_5875(true);
			SpecimenFreezeScheduler.markPreview(entity);
			// Prepare the entity before it is first drawn.
			PreviewPrewarmHelper.prewarm(entity, 20);
			// The stored yaw goes into all three rotation setters and pitch is set to 0, so the
			// entity already faces 90 degrees on its first frame.
			entity.method_36456(this.yaw);
			entity.method_5847(this.yaw);
			entity.method_5636(this.yaw);
			entity.method_36457(0.0F);
		}
		return entity;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// Dims everything behind the screen with black at alpha 0x66 before the buttons and text
		// are drawn over it.
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0x66000000);
		super.method_25394(context, mouseX, mouseY, delta);

		// Blue crown takes priority over starred, for both the prefix and the colour; a fish with
		// neither flag gets no prefix.
		String title = (this.data.blueCrown ? "蓝冠 " : this.data.starred ? "星级 " : "") + FishingFightManager.getDisplayFishName(this.data.fishType);
		context.method_27534(this.field_22793, class_2561.method_43470(title).method_27692(this.data.blueCrown ? class_124.field_1075 : this.data.starred ? class_124.field_1054 : class_124.field_1068), this.field_22789 / 2, 18, 0xFFFFFF);
		// Locale.ROOT keeps a dot as the decimal separator in every locale, e.g. 3.456 becomes
		// "3.46kg".
		context.method_27534(this.field_22793, class_2561.method_43470(String.format(Locale.ROOT, "%.2fkg  ·  %s", this.data.weightKg, this.data.sourceDisplayName)), this.field_22789 / 2, 34, 0xD0D0D0);

		if (this.previewEntity != null) {
			// The rotation is reapplied every frame because dragging changes yaw; the entity's own
			// pitch stays 0, and pitch only reaches the draw call as a look offset.
			this.previewEntity.method_36456(this.yaw);
			this.previewEntity.method_5847(this.yaw);
			this.previewEntity.method_5636(this.yaw);
			this.previewEntity.method_36457(0.0F);
			// The entity is drawn at size 95 around centre x and height / 2 + 35, with the drag
			// angles halved and negated as offsets.
			class_490.method_2486(context, this.field_22789 / 2, this.field_22790 / 2 + 35, 95, -this.yaw * 0.5F, -this.pitch * 0.5F, this.previewEntity);
		}

		// The drag hint starts 52 pixels left of centre and 28 pixels above the bottom edge.
		context.method_27535(this.field_22793, class_2561.method_43470("按住鼠标左键拖动查看").method_27692(class_124.field_1080), this.field_22789 / 2 - 52, this.field_22790 - 28, 0xAAAAAA);
	}

	@Override
	public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		if (button == 0) {
			// Yaw moves 2 degrees per pixel of horizontal drag and has no bound; pitch moves 1.2
			// per pixel and is clamped to ±35, e.g. 30 plus a 10 pixel drag gives 42, stored as
			// 35.
			this.yaw += (float)deltaX * 2.0F;
			this.pitch = Math.max(-35.0F, Math.min(35.0F, this.pitch + (float)deltaY * 1.2F));
			return true;
		}
		return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
