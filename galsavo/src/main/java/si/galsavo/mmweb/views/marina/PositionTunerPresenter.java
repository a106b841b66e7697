/*
 * Runs a dialog that moves one marina map target (a marina location, dock, vessel or berth) by
 * translation and rotation steps, then saves the result. Each of the four target constructors
 * calls the shared constructor, then records the target, sets the caption and shows the flip
 * button only for vessels. Movement events add to running totals and are rebroadcast on the global
 * bus, and the last signed step or flip offsets stay readable through getters. Confirm saves the
 * totals for the chosen target, while cancel or a close without a button posts a cancel event.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.utils.data.NnlocationSvgData;
import si.galsavo.mm.utils.data.NnpomolSvgData;
import si.galsavo.mm.utils.data.PlovilaSvgData;
import si.galsavo.mmweb.data.PositionTuneBindData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.enums.PositionTuneType;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.Movement;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.MovementEvent;
import si.galsavo.webcommon.events.base.WindowClosedEvent;

public class PositionTunerPresenter extends BasePresenter {
	
	private PositionTunerView view;
	
	private PositionTuneBindData positionTuneBindData;
	private PositionTuneType positionTuneType;
	/**
	 * Set only by the vessel constructor, and both the FLIP branch and the vessel save read it, so
	 * those paths need a vessel target.
	 */
	private PlovilaSvgData plovilaSvgDataSelected;
	private Long idPrivezSelected;
	private NnpomolSvgData nnpomolSvgDataSelected;
	private NnlocationSvgData nnlocationSvgDataSelected;
	
	/**
	 * Set just before closeView in confirm and cancel, so the window-closed handler can tell a
	 * button close from any other close.
	 */
	private boolean viewClosedOnButtonClick; 
	
	/**
	 * Signed size of the latest translate or rotate move. FLIP leaves it unchanged and fills the
	 * three flip fields instead.
	 */
	private BigDecimal step;
	private BigDecimal flipStepX;
	private BigDecimal flipStepY;
	private BigDecimal flipStepRot;
	
	/**
	 * Running totals since the dialog opened, starting at zero. Berth, dock and location saves
	 * send them as they are, while a vessel save adds them to the vessel's stored values.
	 */
	private BigDecimal transX;
	private BigDecimal transY;
	private BigDecimal rotDegrees;
	
	public PositionTunerPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxyData, 
			PositionTunerView positionTunerView, PositionTuneBindData positionTuneBindData, NnlocationSvgData nnlocationSvgDataSelected) {
		this(globalEventBus, eventBus, proxyData, positionTunerView, positionTuneBindData);
		this.positionTuneType = PositionTuneType.MARINA_LOCATION;
		this.nnlocationSvgDataSelected = nnlocationSvgDataSelected;
		view.setViewCaption(getProxy().getTranslation("TUNE_POSITION")+" - "+proxyData.getTranslation("MARINA_LOCATION"));
		view.setFlipButtonVisible(false);
	}
	
	public PositionTunerPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxyData, 
			PositionTunerView positionTunerView, PositionTuneBindData positionTuneBindData, NnpomolSvgData nnpomolSvgDataSelected) {
		this(globalEventBus, eventBus, proxyData, positionTunerView, positionTuneBindData);
		this.positionTuneType = PositionTuneType.DOCK;
		this.nnpomolSvgDataSelected = nnpomolSvgDataSelected;
		view.setViewCaption(getProxy().getTranslation("TUNE_POSITION")+" - "+proxyData.getTranslation("DOCK_NS"));
		view.setFlipButtonVisible(false);
	}
	
	public PositionTunerPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxyData, 
			PositionTunerView positionTunerView, PositionTuneBindData positionTuneBindData, PlovilaSvgData plovilaSvgDataSelected) {
		this(globalEventBus, eventBus, proxyData, positionTunerView, positionTuneBindData);
		this.positionTuneType = PositionTuneType.VESSEL;
		this.plovilaSvgDataSelected = plovilaSvgDataSelected;
		view.setViewCaption(getProxy().getTranslation("TUNE_POSITION")+" - "+proxyData.getTranslation("VESSEL_NS"));
		view.setFlipButtonVisible(true);
	}
	
	public PositionTunerPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxyData, 
			PositionTunerView positionTunerView, PositionTuneBindData positionTuneBindData, Long idPrivezSelected) {
		this(globalEventBus, eventBus, proxyData, positionTunerView, positionTuneBindData);
		this.positionTuneType = PositionTuneType.BERTH;
		this.idPrivezSelected = idPrivezSelected;
		view.setViewCaption(getProxy().getTranslation("TUNE_POSITION")+" - "+proxyData.getTranslation("BERTH_NS"));
		view.setFlipButtonVisible(false);
	}
	
	/**
	 * Common setup that each target constructor runs first. The view is initialised here, before
	 * the chaining constructor sets the caption and the flip button.
	 */
	public PositionTunerPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxyData, 
			PositionTunerView positionTunerView, PositionTuneBindData positionTuneBindData) {
		super(globalEventBus, eventBus, proxyData, positionTunerView);
		this.view = positionTunerView;
		this.transX = BigDecimal.ZERO;
		this.transY = BigDecimal.ZERO;
		this.rotDegrees = BigDecimal.ZERO;
		this.viewClosedOnButtonClick = false;
		this.positionTuneBindData = positionTuneBindData;
		view.init(positionTuneBindData);
	}
	
	@Subscribe
	public void handleEvent(MovementEvent event) {
		//ensure that there are default values for translate step and rotate step
		if(positionTuneBindData.getTranslateStep() == null) {
			positionTuneBindData.setTranslateStep(PositionTuneBindData.DEFAULT_TRANSLATE_STEP);
		}
		if(positionTuneBindData.getRotateStep() == null) {
			positionTuneBindData.setRotateStep(PositionTuneBindData.DEFAULT_ROTATE_STEP);
		}
		
		// Each move case changes a running total and step by the same signed amount, then posts a
		// MovementEvent that names only the axis. With translate step 5, the sequence MOVE_LEFT,
		// MOVE_LEFT, MOVE_RIGHT gives transX -5, -10, -5 and step -5, -5, 5.
		switch(event.getMovement()) {
			case MOVE_LEFT:
				transX = transX.subtract(positionTuneBindData.getTranslateStep());
				step = positionTuneBindData.getTranslateStep().negate();
				getGlobalEventBus().post(new MovementEvent(Movement.MOVE_HORIZONTAL));
				break;
			case MOVE_RIGHT:
				transX = transX.add(positionTuneBindData.getTranslateStep());
				step = positionTuneBindData.getTranslateStep();
				getGlobalEventBus().post(new MovementEvent(Movement.MOVE_HORIZONTAL));
				break;
			// Up subtracts from Y and down adds, so Y grows downward in these coordinates. For
			// rotation, left adds degrees and right subtracts them.
			case MOVE_UP:
				transY = transY.subtract(positionTuneBindData.getTranslateStep());
				step = positionTuneBindData.getTranslateStep().negate();
				getGlobalEventBus().post(new MovementEvent(Movement.MOVE_VERTICAL));
				break;
			case MOVE_DOWN:
				transY = transY.add(positionTuneBindData.getTranslateStep());
				step = positionTuneBindData.getTranslateStep();
				getGlobalEventBus().post(new MovementEvent(Movement.MOVE_VERTICAL));
				break;
			case ROTATE_LEFT:
				rotDegrees = rotDegrees.add(positionTuneBindData.getRotateStep());
				step = positionTuneBindData.getRotateStep();
				getGlobalEventBus().post(new MovementEvent(Movement.ROTATE));
				break;
			case ROTATE_RIGHT:
				rotDegrees = rotDegrees.subtract(positionTuneBindData.getRotateStep());
				step = positionTuneBindData.getRotateStep().negate();
				getGlobalEventBus().post(new MovementEvent(Movement.ROTATE));
				break;
			case FLIP:
				// Total angle is the vessel's stored rotation plus the accumulated rotation,
				// negated, and then converted to radians below.
				BigDecimal currentRotDeg = plovilaSvgDataSelected.getRotDegrees().negate().add(rotDegrees.negate());
				double cosAngle = Math.cos(currentRotDeg.doubleValue()*Math.PI/180);
				double sinAngle = Math.sin(currentRotDeg.doubleValue()*Math.PI/180);
				double cosAngleMinus90 = Math.cos(currentRotDeg.subtract(new BigDecimal("90")).doubleValue()*Math.PI/180);
				double sinAngleMinus90 = Math.sin(currentRotDeg.subtract(new BigDecimal("90")).doubleValue()*Math.PI/180);
				// Width along the angle plus length along the angle minus 90 degrees gives the
				// far-corner offset. At angle 0 with width 4 and length 10, the cosines are 1 and
				// about 0 and the sines are 0 and -1, so endX is 4 and endY is -10. The flip
				// therefore adds 4 to transX, 10 to transY and 180 degrees. new BigDecimal(double)
				// keeps the exact binary value, so cos of -90 degrees arrives as a tiny nonzero
				// number, not 0.
				BigDecimal tempX = plovilaSvgDataSelected.getWidth().multiply(new BigDecimal(cosAngle));
				BigDecimal tempY = plovilaSvgDataSelected.getWidth().multiply(new BigDecimal(sinAngle));
				BigDecimal endX = tempX.add(
						plovilaSvgDataSelected.getLength().multiply(new BigDecimal(cosAngleMinus90)));
				BigDecimal endY = tempY.add(
						plovilaSvgDataSelected.getLength().multiply(new BigDecimal(sinAngleMinus90)));
				flipStepX = endX;
				flipStepY = endY.negate();
				flipStepRot = new BigDecimal(180);
				
				transX = transX.add(flipStepX);
				transY = transY.add(flipStepY);
				rotDegrees = rotDegrees.add(flipStepRot);
				// Reposts the FLIP event itself instead of an axis event and leaves step
				// untouched, so the offsets are read through the flip getters.
				getGlobalEventBus().post(event);
				break;
			default:
				break;
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Saves only when at least one total is nonzero. With no movement it skips the save, the
		// notification and the success event, but still closes.
		if(!NumberUtils.isEmptyOrZero(transX) || !NumberUtils.isEmptyOrZero(transY) || !NumberUtils.isEmptyOrZero(rotDegrees)) {
			if(positionTuneType == PositionTuneType.BERTH) {
				getProxy().getEjbProxy().getBerthSvg().updateNnprivezSvg(getMarinaProxy(), idPrivezSelected, transX, transY, rotDegrees);
			} else if(positionTuneType == PositionTuneType.VESSEL) {
				// The vessel update takes absolute positions (stored values plus totals) and the
				// absolute value of the primary id. The other three targets take the raw totals.
				getProxy().getEjbProxy().getRezervacSvg().updateRezervacDetailSvg(
						getMarinaProxy(), Math.abs(plovilaSvgDataSelected.getPrimaryId().longValue()), 
						plovilaSvgDataSelected.getTransX().add(NumberUtils.zeroIfNull(transX)), 
						plovilaSvgDataSelected.getTransY().add(NumberUtils.zeroIfNull(transY)), 
						plovilaSvgDataSelected.getRotDegrees().add(NumberUtils.zeroIfNull(rotDegrees)));
			} else if(positionTuneType == PositionTuneType.DOCK) {
				getProxy().getEjbProxy().getDockSvg().updateNnpomolSvg(
						getMarinaProxy(), nnpomolSvgDataSelected.getSifra(), transX, transY, rotDegrees);
			} else if(positionTuneType == PositionTuneType.MARINA_LOCATION) {
				getProxy().getEjbProxy().getLocationSvg().updateLocationSvg(
						getMarinaProxy(), nnlocationSvgDataSelected.getId(), transX, transY, rotDegrees);
			}
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getGlobalEventBus().post(new MarinaEvents.PositionTuneSuccessEvent());
		}
		// The flag is set before closeView, so if closing raises a WindowClosedEvent, its handler
		// sees the flag and posts no cancel.
		viewClosedOnButtonClick = true;
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.showNotification(getProxy().getTranslation("OPERATION_ABORTED"));
		// Setting the flag first means a cancel produces only the CancelChangeMovementEvent posted
		// below, and not a second one from the window-closed handler.
		viewClosedOnButtonClick = true;
		view.closeView();
		getGlobalEventBus().post(new MarinaEvents.CancelChangeMovementEvent());
	}
	
	@Subscribe
	public void handleEvent(WindowClosedEvent event) {
		// A close that did not come from confirm or cancel still posts the cancel event.
		if (!viewClosedOnButtonClick) {
			getGlobalEventBus().post(new MarinaEvents.CancelChangeMovementEvent());
		}
	}
	
	public BigDecimal getStep() {
		return step;
	}
	
	public BigDecimal getFlipStepX() {
		return flipStepX;
	}
	
	public BigDecimal getFlipStepY() {
		return flipStepY;
	}
	
	public BigDecimal getFlipStepRot() {
		return flipStepRot;
	}
	
	public BigDecimal getTransX() {
		return transX;
	}

	public BigDecimal getTransY() {
		return transY;
	}

	public BigDecimal getRotDegrees() {
		return rotDegrees;
	}

	public PlovilaSvgData getPlovilaSvgDataSelected() {
		return plovilaSvgDataSelected;
	}

	public Long getIdPrivezSelected() {
		return idPrivezSelected;
	}
	
	public PositionTuneType getPositionTuneType() {
		return positionTuneType;
	}

	public NnpomolSvgData getNnpomolSvgDataSelected() {
		return nnpomolSvgDataSelected;
	}
	
	public NnlocationSvgData getNnlocationSvgDataSelected() {
		return nnlocationSvgDataSelected;
	}
	
}
