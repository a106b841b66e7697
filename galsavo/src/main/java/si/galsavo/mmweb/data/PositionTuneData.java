/*
 * Carries one position-tuning request: the item to move, the movement name, the step size, the
 * tune type and whether a vessel is being tuned.
 */
package si.galsavo.mmweb.data;

import java.math.BigDecimal;

import si.galsavo.mmweb.enums.PositionTuneType;

public class PositionTuneData {

	/**
	 * Typed as Object, so readers must cast it back to whatever key type the creator stored.
	 */
	private Object id;
	private String movement;
	private BigDecimal step;
	/**
	 * Neither constructor sets this flag, so it stays false unless setVesselTuning is called.
	 */
	private boolean vesselTuning;
	private PositionTuneType positionTuneType;
	
	/**
	 * Leaves every reference null and the flag false, for filling in through setters.
	 */
	public PositionTuneData() {}
	
	public PositionTuneData(Object id, String movement, BigDecimal step, PositionTuneType positionTuneType) {
		this.id = id;
		this.movement = movement;
		this.step = step;
		this.positionTuneType = positionTuneType;
	}

	public Object getId() {
		return id;
	}

	public void setId(Object id) {
		this.id = id;
	}

	public String getMovement() {
		return movement;
	}

	public void setMovement(String movement) {
		this.movement = movement;
	}

	public BigDecimal getStep() {
		return step;
	}

	public void setStep(BigDecimal step) {
		this.step = step;
	}

	public boolean isVesselTuning() {
		return vesselTuning;
	}

	public void setVesselTuning(boolean vesselTuning) {
		this.vesselTuning = vesselTuning;
	}

	public PositionTuneType getPositionTuneType() {
		return positionTuneType;
	}

	public void setPositionTuneType(PositionTuneType positionTuneType) {
		this.positionTuneType = positionTuneType;
	}

}
