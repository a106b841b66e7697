/*
 * Mobile screen for managing crane announcements, built on the crane search view. It adds back and
 * forward buttons that post left and right movement events, and a refresh and an insert button
 * placed above the result table. Date and time labels go into the table's page navigation bar and
 * hide when the browser window is 600 pixels wide or less. Each show* call from the presenter is
 * passed to the proxy's mobile view shower together with the presenter's event bus. initLayout
 * must run before the date and time setters or any resize event, because it creates the labels
 * they use.
 */
package si.galsavo.mmwebmobile.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;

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
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.views.najave.CraneManagerView;
import si.galsavo.mmweb.views.workorder.OfferManagerPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerPresenter;
import si.galsavo.webcommon.enums.Movement;
import si.galsavo.webcommon.events.base.MovementEvent;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.ForwardButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.RefreshButton;

public class CraneManagerViewImplMobile extends CraneSearchViewImplMobile implements CraneManagerView {
	
	/**
	 * Created in initLayout rather than here, so they stay null until it runs; the setters and the
	 * visibility toggle all depend on that.
	 */
	private Label dateLabel;
	private Label timeLabel;
	
	public CraneManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// The listener field is set by its initializer after super(...) returns and before this
		// line runs, so a non-null listener is registered.
		Page.getCurrent().addBrowserWindowResizeListener(browserWindowResizeListener);
	}
	
	@Override
	public void initLayout() {
		dateLabel = new Label();
		timeLabel = new Label();
		// Both buttons have empty captions and post MovementEvent to the presenter's bus; the
		// presenter decides what moving left or right means.
		BackButton backButton = new BackButton(getPresenterEventBus(), "", new MovementEvent(Movement.MOVE_LEFT));
		ForwardButton forwardButton = new ForwardButton(getPresenterEventBus(), "", new MovementEvent(Movement.MOVE_RIGHT));
		HorizontalLayout upperButtonsLayout = new HorizontalLayout();
		upperButtonsLayout.setSpacing(true);
		upperButtonsLayout.addComponents(backButton, forwardButton);
		setRightComponent(upperButtonsLayout);
		RefreshButton refreshButton = new RefreshButton(getPresenterEventBus(), getProxy().getTranslation("REFRESH_V"), false);
		// Clicking posts InsertAnnouncementEvent on the presenter's bus.
		InsertButton insertCranePlanButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_V"), 
				false, new AnnouncementEvents.InsertAnnouncementEvent());
		HorizontalLayout bottomButtonsFirstRowLayout = new HorizontalLayout();
		bottomButtonsFirstRowLayout.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		bottomButtonsFirstRowLayout.setSpacing(true);
		bottomButtonsFirstRowLayout.addComponents(refreshButton, insertCranePlanButton);
		VerticalComponentGroup bottomButtonsLayout = new VerticalComponentGroup();
		bottomButtonsLayout.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		bottomButtonsLayout.addComponent(bottomButtonsFirstRowLayout);
		
		// Index 0 puts the button group ahead of whatever the result tab already holds, so it
		// appears above the table.
		getSearchResultTableContent().addComponent(bottomButtonsLayout, 0);
		
		// Sets the starting visibility from the current width, because the resize listener only
		// reacts to later changes.
		setComponentVisibilityBasedOnScreenSize(Page.getCurrent().getBrowserWindowWidth());
	}
	
	Page.BrowserWindowResizeListener browserWindowResizeListener = new Page.BrowserWindowResizeListener() {
		@Override
		public void browserWindowResized(Page.BrowserWindowResizeEvent event) {
			setComponentVisibilityBasedOnScreenSize(event.getWidth());
		}
	};
	
	// Date and time labels are shown only on wider screens
	private void setComponentVisibilityBasedOnScreenSize(int width) {
		// A width of 600 hides both labels, while 601 shows them.
		if(width > 600) {
			dateLabel.setVisible(true);
			timeLabel.setVisible(true);
		} else {
			dateLabel.setVisible(false);
			timeLabel.setVisible(false);
		}
	}
	
	@Override
	public void setDateTodayValue(String dateValue) {
		dateLabel.setValue(dateValue);
		// The label is placed in the left area of the lazy table's page navigation bar, so the
		// resize toggle acts on the label shown there.
		getAnnouncementTable().getLazyCustomTable().getPageNavigationComponent().getLeftContent().addComponent(dateLabel);
	}

	@Override
	public void setTimeTodayValue(String timeValue) {
		timeLabel.setValue(timeValue);
		// The time label goes into the right area of the same navigation bar.
		getAnnouncementTable().getLazyCustomTable().getPageNavigationComponent().getRightContent().addComponent(timeLabel);
	}
	
	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);		
	}

	@Override
	public boolean isViewAttached() {
		// True only when the navigation manager's current component equals this view, letting the
		// presenter skip updates while another view is in front.
		return getProxy().getNavigationViewManager().getCurrentComponent().equals(this);
	}

	@Override
	public void sendEventWithDelay(Object event, int millis) {
		// The event is posted to the presenter's bus after the given number of milliseconds; the
		// timing itself is left to the web utility manager.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, millis);
	}
	
	@Override
	public void showContextClickOptionsView() {
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
	}
	
	@Override
	public void showCraneClickOptionsView(VNajave vNajave) {
		// Like the show* methods after it, this passes the presenter's bus so the opened view can
		// be wired to this view's presenter.
		getProxy().getViewShowerMobile().showCraneClickOptionsView(getPresenterEventBus(), vNajave);
	}

	@Override
	public void showCraneFormView(Najave najave, boolean freeTimeCalculation, boolean secondPairOperationProcedure) {
		getProxy().getViewShowerMobile().showCraneFormView(getPresenterEventBus(), najave, freeTimeCalculation, secondPairOperationProcedure);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showVesselFilesSimpleFormProxyView(DatotekePlovil datotekePlovil, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		// Forwards to the shower's showVesselFilesFormProxyView, whose name differs from this
		// method's.
		getProxy().getViewShowerMobile().showVesselFilesFormProxyView(getPresenterEventBus(), datotekePlovil, fileSourceType, saveValuesAfterFileUpload);
	}

	@Override
	public void showVesselFilesManagerView(VDatotekePlovil datotekePlovilFilterData) {
		getProxy().getViewShowerMobile().showVesselFilesManagerView(getPresenterEventBus(), datotekePlovilFilterData);
	}

	@Override
	public void showVesselMoveProxyView(Long idPlovila, List<Long> selectedIdPrivezList) {
		getProxy().getViewShowerMobile().showVesselMoveProxyView(getPresenterEventBus(), idPlovila, selectedIdPrivezList);
	}

	@Override
	public void showVesselReceiveProxyView(Class<?> callerClass, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila) {
		// The interface supplies no values for the other arguments, so null goes in each of those
		// places and false in both boolean places.
		getProxy().getViewShowerMobile().showVesselReceiveProxyView(getPresenterEventBus(), callerClass, null, null, selectedIdPrivezList, 
				idLastnika, idPlovila, null, null, false, false);
	}

	@Override
	public void showVesselTemporaryExitView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselTemporaryExitView(getPresenterEventBus(), idPlovila);			
	}
	
	@Override
	public void showVesselContractReturnProxyView(Long idPlovila) {
		// Always calls with false as the last argument.
		getProxy().getViewShowerMobile().showVesselContractReturnProxyView(getPresenterEventBus(), idPlovila, false);
	}
	
	@Override
	public void showVesselFinalDepartureView(PlovilaMovementData departureParam) {
		getProxy().getViewShowerMobile().showVesselFinalDepartureView(getPresenterEventBus(), departureParam);
	}
	
	@Override
	public void showWorkOrderFormView(MDeNa mDeNa) {
		getProxy().getViewShowerMobile().showWorkOrderFormView(getPresenterEventBus(), mDeNa);
	}
	
	@Override
	public WorkOrderManagerPresenter showWorkOrderManagerView(VMDeNa mDeNaFilterData) {
		// Returns the presenter that the shower creates, so the caller can keep working with the
		// opened work-order list.
		return getProxy().getViewShowerMobile().showWorkOrderManagerView(getPresenterEventBus(), mDeNaFilterData);
	}
	
	@Override
	public OfferManagerPresenter showOfferManagerView(VMDeNa mDeNaFilterData) {
		return getProxy().getViewShowerMobile().showOfferManagerView(getPresenterEventBus(), mDeNaFilterData);
	}
	
	@Override
	public void showCraneServiceManagerView(VNajaveService najaveServiceFilterData) {
		getProxy().getViewShowerMobile().showCraneServiceManagerView(getPresenterEventBus(), najaveServiceFilterData);
	}
	
	@Override
	public void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		getProxy().getViewShowerMobile().showQuestionnaireAnswerFormProxyView(getPresenterEventBus(), questionnaireAnswerMaster);	
	}
	
	@Override
	public void showActManagerView(VAct actFilterData) {
	}
}
