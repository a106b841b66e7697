/*
 * Window that builds just two buttons, edit and show log, each posting a fixed event to the
 * presenter bus. Only those two buttons respond to their visibility setters; every other caption
 * or visibility setter has an empty body, so the presenter's calls to them change nothing in this
 * window. The layout is built in the constructor, so both buttons exist before the presenter calls
 * the setters.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class CraneClickOptionsViewImpl extends BaseViewWindowImpl implements CraneClickOptionsView {

	private EditButton editButton;
	private TableButton showLogButton;

	public CraneClickOptionsViewImpl(EventBus viewEventBus, ProxyViewData proxy) {
		super(viewEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		// The edit event is created once and carried on each click; the presenter closes the
		// window and forwards it globally.
		editButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), new AnnouncementEvents.EditAnnouncementEvent());
		editButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(editButton, getProxy().getStyleGenerator());
		// The log button's event carries the fixed "NAJAVE" argument, which the presenter forwards
		// unchanged.
		showLogButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LOG"), new ActEvents.ShowActManagerViewEvent("NAJAVE"));
		showLogButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showLogButton, getProxy().getStyleGenerator());
		// The components are added in array order, so edit comes before show log.
		getLayout().addComponents(new Component[]{editButton, showLogButton});
	}

	@Override
	public void closeView() {
		close();
	}

	/**
	 * The body is empty, so the caption the presenter picks for the work order button is dropped
	 * here.
	 */
	@Override
	public void setWorkOrderButtonCaption(String caption) {
	}

	@Override
	public void setOfferButtonCaption(String caption) {
	}

	@Override
	public void setEditButtonVisible(boolean visible) {
		// The presenter passes the CRANE_PLANNING_EDIT right here.
		editButton.setVisible(visible);
	}

	@Override
	public void setShowAdditionalServicesButtonVisible(boolean visible) {
	}

	@Override
	public void setShowVesselInfoButtonVisible(boolean visible) {
	}

	@Override
	public void setShowVesselFilesButtonVisible(boolean visible) {
	}

	@Override
	public void setTakeVesselPhotoButtonVisible(boolean visible) {
	}

	@Override
	public void setUploadVesselFileButtonVisible(boolean visible) {
	}

	@Override
	public void setMoveVesselButtonVisible(boolean visible) {
	}

	@Override
	public void setReceiveVesselButtonVisible(boolean visible) {
	}

	@Override
	public void setTemporaryExitButtonVisible(boolean visible) {
	}

	@Override
	public void setContractReturnButtonVisible(boolean visible) {
	}

	@Override
	public void setFinalDepartureButtonVisible(boolean visible) {
	}

	@Override
	public void setWorkOrderButtonVisible(boolean visible) {
	}

	@Override
	public void setOfferButtonVisible(boolean visible) {
	}

	@Override
	public void setCompleteButtonVisible(boolean visible) {
	}

	@Override
	public void setQuestionnaireButtonVisible(boolean visible) {
	}
	
	@Override
	public void setShowLogButtonVisible(boolean visible) {
		// Visible only when the user is marina master and also holds the USERLOG right, as decided
		// by the presenter.
		showLogButton.setVisible(visible);
	}
}
