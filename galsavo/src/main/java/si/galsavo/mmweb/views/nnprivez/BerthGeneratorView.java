/*
 * Declares what the berth generator presenter can ask of its view. It can load a background file
 * and generate settings, add or replace the marina map component built from JS config and state
 * objects, and draw docks, berths, points and lines. It can also switch each toolbar button on or
 * off and open related sub-views. The two showPositionTunerView overloads return the tuner's
 * presenter so the caller can keep working with it.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.math.BigDecimal;
import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.utils.data.NnpomolSvgData;
import si.galsavo.mmweb.data.NnprivezGenerateData;
import si.galsavo.mmweb.data.PositionTuneBindData;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.marina.PositionTunerPresenter;

public interface BerthGeneratorView extends BaseView {

	void init(FileByteData fileData, NnprivezGenerateData nnprivezGenerateData);
	void addMarinaComponentJS(MarinaConfigJS configJS, MarinaStateJS stateJS);
	/**
	 * Returns the current width of the view, which a presenter can use when sizing the map config.
	 */
	int getViewWidth();
	void showWarning(String warning);
	void showMessage(String message);
	void showNotification(String notification);
	void showYesNoDialog(String senderId, String message);
	void closeView();
	/**
	 * Replaces the displayed map with one built from the new config, state and background file
	 * data.
	 */
	void replaceCurrentSvgWithNewSvg(MarinaConfigJS configJS, MarinaStateJS stateJS, FileByteData backgroundSvgFileData);
	void saveCurrentMapState();
	void setGenerateBerthsButtonEnabled(boolean enabled);
	void setNewBerthsButtonEnabled(boolean enabled);
	void setSaveButtonEnabled(boolean enabled);
	void setResetRatioButtonEnabled(boolean enabled);
	void setSavePositionButtonEnabled(boolean enabled);
	boolean isSaveButtonEnabled();
	void setPictureUnitMeterRatioValue(BigDecimal value);
	void setPositionTuneState(String state);
	/**
	 * Takes the dock SVG strings already encoded as one JSON array string, as drawBerths does for
	 * berths.
	 */
	void drawDocks(String docksSvgStringsAsJsonArrayString);
	void drawBerths(String berthSvgStringsAsJsonArrayString);
	void drawPoint(String pointData);
	void drawLine(String lineJsonString);
	boolean isBackButtonVisible();
	void setBackButtonVisible(boolean visible);
	void setBackButtonEnabled(boolean enabled);
	void setResetRatioButtonVisible(boolean visible);
	void setNewDockButtonEnabled(boolean enabled);
	void setNewDockButtonVisible(boolean visible);
	void showBerthSelectView(List<Nnprivez> allBerths, Nnprivez berthToSelect, Nnpomol currentNnpomol);
	void showBerthClickOptionsView(Class<?> presenterClass, Nnprivez nnprivezFromSvg);
	/**
	 * One overload opens the tuner for a berth id and the other for dock SVG data; both return the
	 * tuner presenter.
	 */
	PositionTunerPresenter showPositionTunerView(PositionTuneBindData positionTuneBindData, Long berthId);
	void showBerthInfoView(Long nnprivezId);
	void showDockSearchView(boolean showResultsOnViewOpen, Nnpomol nnpomolFilterData);
	void closeDockSearchView();
	void showDockClickOptionsView(Class<?> callerClass, String nnpomolSifra);
	PositionTunerPresenter showPositionTunerView(PositionTuneBindData positionTuneBindData, NnpomolSvgData nnpomolSvgData);
}
