/*
 * Form-bound step sizes for tuning a position: how much one translation step moves and how much
 * one rotation step turns. The no-argument constructor fills in defaults of one and ten. The other
 * constructor stores both values exactly as given, null included.
 */
package si.galsavo.mmweb.data;

import java.math.BigDecimal;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

public class PositionTuneBindData {

	public static final String TRANSLATE_STEP = "translateStep";
	public static final String ROTATE_STEP = "rotateStep";
	/**
	 * BigDecimal is immutable, so sharing these default instances between objects cannot let one
	 * object change another's step.
	 */
	public static final BigDecimal DEFAULT_TRANSLATE_STEP = BigDecimal.ONE;
	public static final BigDecimal DEFAULT_ROTATE_STEP = BigDecimal.TEN;
	
	private BigDecimal translateStep;
	private BigDecimal rotateStep;
	
	public PositionTuneBindData() {
		this.translateStep = DEFAULT_TRANSLATE_STEP;
		this.rotateStep = DEFAULT_ROTATE_STEP;
	}
	
	public PositionTuneBindData(BigDecimal translateStep, BigDecimal rotateStep) {
		this.translateStep = translateStep;
		this.rotateStep = rotateStep;
	}
	
	/**
	 * Unlike the generator data, these fields carry real caption keys, and no width is set.
	 */
	@FormProperties(captionKey = "GEOMETRIC_TRANSLATION_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getTranslateStep() {
		return translateStep;
	}
	public void setTranslateStep(BigDecimal translateStep) {
		this.translateStep = translateStep;
	}

	@FormProperties(captionKey = "ROTATION_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getRotateStep() {
		return rotateStep;
	}
	public void setRotateStep(BigDecimal rotateStep) {
		this.rotateStep = rotateStep;
	}
	
}
