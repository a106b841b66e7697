/*
 * Crane manager window built on the crane search view, which hands a chosen set of presenter
 * requests on to shared services. Notifications and warnings go to the proxy's window manager.
 * Delayed events go to the web utility manager. Context-click, user shortcut, crane click options,
 * crane form, questionnaire answer and act manager requests open other views through the view
 * shower. Each of those calls passes this view's presenter event bus, so the opened view posts on
 * that bus. Vessel, work order, offer, owner and crane service requests, and the date, time and
 * layout hooks, are accepted and ignored here.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VNajaveService;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.workorder.OfferManagerPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerPresenter;

public class CraneManagerViewImpl extends CraneSearchViewImpl implements CraneManagerView {

	public CraneManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// Registered once here in the constructor, after the search view's constructor has built
		// its part of the window.
		addContextClickListener();
	}
	
	@Override
	public void initLayout() {
		//do nothing
	}

	@Override
	public void setDateTodayValue(String dateValue) {
		//do nothing
	}
	
	@Override
	public void setTimeTodayValue(String timeValue) {
		//do nothing
	}
	
	@Override
	public void showNotification(String message) {
		// Unlike showWarning below, a notification is shown without the presenter bus.
		getProxy().getWindowManager().showNotification(message);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public boolean isViewAttached() {
		// Lets the presenter check whether the window is still on screen before it updates it, for
		// example when a delayed event arrives.
		return isAttached();
	}
	
	@Override
	public void sendEventWithDelay(Object event, int millis) {
		// The event is posted to this view's presenter bus after the given number of milliseconds,
		// so its handler runs in the presenter and not in the view.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, millis);
	}
	
	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}
	
	@Override
	public void showCraneClickOptionsView(VNajave najaveFilterData) {
		getProxy().getViewShower().showCraneClickOptionsView(getPresenterEventBus(), najaveFilterData);
	}
	
	@Override
	public void showCraneFormView(Najave najave, boolean freeTimeCalculation, boolean secondPairOperationProcedure) {
		getProxy().getViewShower().showCraneFormView(getPresenterEventBus(), najave, freeTimeCalculation, secondPairOperationProcedure);
	}
	
	/**
	 * From here to showCraneServiceManagerView every request is ignored, so calling them from a
	 * presenter opens nothing.
	 */
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		//do nothing
	}
	
	@Override
	public void showVesselFilesSimpleFormProxyView(DatotekePlovil datotekePlovil, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		//do nothing
	}
	
	@Override
	public void showVesselFilesManagerView(VDatotekePlovil datotekePlovilFilterData) {
		//do nothing
	}
	
	@Override
	public void showVesselMoveProxyView(Long idPlovila, List<Long> selectedIdPrivezList) {
		//do nothing
	}
	
	@Override
	public void showVesselReceiveProxyView(Class<?> callerClass, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila) {
		//do nothing
	}
	
	@Override
	public void showVesselTemporaryExitView(Long idPlovila) {
		//do nothing
	}
	
	@Override
	public void showVesselContractReturnProxyView(Long idPlovila) {
		//do nothing
	}
	
	@Override
	public void showVesselFinalDepartureView(PlovilaMovementData departureParam) {
		//do nothing
	}
	
	@Override
	public void showWorkOrderFormView(MDeNa mDeNa) {
		//do nothing
	}
	
	/**
	 * Callers get null instead of a presenter, so code that uses the result must check for null
	 * first.
	 */
	@Override
	public WorkOrderManagerPresenter showWorkOrderManagerView(VMDeNa mDeNaFilterData) {
		//do nothing
		return null;
	}
	
	/**
	 * Returns null like showWorkOrderManagerView above.
	 */
	@Override
	public OfferManagerPresenter showOfferManagerView(VMDeNa mDeNaFilterData) {
		//do nothing
		return null;
	}
	
	@Override
	public void showCraneServiceManagerView(VNajaveService najaveServiceFilterData) {
		//do nothing
	}
	
	@Override
	public void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		// The interface method and the shower method have different names; this view opens the
		// proxy variant of the questionnaire answer form.
		getProxy().getViewShower().showQuestionnaireAnswerFormProxyView(getPresenterEventBus(), questionnaireAnswerMaster);
	}
	
	@Override
	public void showActManagerView(VAct actFilterData) {
		getProxy().getViewShower().showActManagerView(getPresenterEventBus(), actFilterData);
	}
}
