/*
 * Declares what the location generation presenter needs from its screen. That covers setup with
 * the SVG file and generation data, the embedded map component, messages and dialogs, button
 * states, and drawing calls that take JSON strings. Each show method opens a child view and
 * returns its presenter, so the caller can keep driving it.
 */
package si.galsavo.mmweb.views.location;

import java.math.BigDecimal;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.utils.data.NnlocationSvgData;
import si.galsavo.mmweb.data.NnlocationGenerateData;
import si.galsavo.mmweb.data.PositionTuneBindData;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.marina.PositionTunerPresenter;

public interface LocationGeneratorView extends BaseView {
	
	public void init(FileByteData fileData, NnlocationGenerateData nnlocationGenerateData);
	public void addMarinaComponentJS(MarinaConfigJS marinaConfig, MarinaStateJS marinaState);
	
	/**
	 * The presenter reads this width to choose the smartphone, tablet or PC SVG file.
	 */
	public int getViewWidth();
	
	public void showWarning(String message);
	public void showMessage(String message);
	public void showNotification(String message);
	public void showYesNoDialog(String question);
	public void closeView();
	
	public void setGenerateLocationsButtonEnabled(boolean enabled);
	public void setInsertNewLocationButtonEnabled(boolean enabled);
	public void setResetRatioButtonEnabled(boolean enabled);
	public void setResetRatioButtonVisible(boolean visible);
	public void setPictureUnitMeterRatioValue(BigDecimal pictureUnitMeterRatio);
	
	/**
	 * These drawing methods receive JSON built with Gson by the presenter; drawLine gets a
	 * two-point array.
	 */
	public void drawLocations(String locationsDataJson);
	public void drawPoint(String mapPointsJson);
	public void drawLine(String lineData);
	public void setPositionTuneState(String positionTuneDataJson);
	
	/**
	 * Returns the search presenter whose view is closed once a location row is picked.
	 */
	public LocationSearchPresenter showLocationSearchView(Nnlocation nnlocation);
	public void showLocationClickOptionsView(Class<?> callerClass);
	public PositionTunerPresenter showPositionTunerView(PositionTuneBindData positionTuneBindData, NnlocationSvgData nnlocationSvgData);
}
