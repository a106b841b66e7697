/*
 * Shows the quick-options window for a note as two fixed-width buttons stacked in the window
 * layout. Clicking a button posts its event on the presenter bus, where the quick-options
 * presenter handles it. The presenter then calls back here to open the next view and close the
 * window.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;

public class VesselNoteQuickOptionsViewImpl extends BaseViewWindowImpl implements VesselNoteQuickOptionsView {

	private EditButton showVesselNoteFormButton;
	private InfoButton showVesselOwnerInfoButton;
	
	public VesselNoteQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// Layout is built in the constructor, so the buttons exist before the presenter sets their
		// visibility.
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// Reuses the EditVesselNoteEvent type, which the quick-options presenter handles by
		// loading the entity and opening the form.
		showVesselNoteFormButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), new VesselNoteEvents.EditVesselNoteEvent());
		showVesselNoteFormButton.setWidth(200, Sizeable.Unit.POINTS);
		// Both buttons are 200 points wide with icon and caption aligned left, so they line up as
		// a vertical menu.
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showVesselNoteFormButton, getProxy().getStyleGenerator());
		
		showVesselOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_VESSEL_INFORMATION"), new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
		showVesselOwnerInfoButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showVesselOwnerInfoButton, getProxy().getStyleGenerator());
		
		getLayout().addComponents(showVesselNoteFormButton, showVesselOwnerInfoButton);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setShowVesselNoteFormButtonVisible(boolean visible) {
		showVesselNoteFormButton.setVisible(visible);
	}

	@Override
	public void setShowVesselOwnerInfoButtonVisible(boolean visible) {
		showVesselOwnerInfoButton.setVisible(visible);
	}

	@Override
	public void showVesselNoteFormView(Plovilabelezke plovilaBelezke) {
		getProxy().getViewShower().showVesselNoteFormView(getPresenterEventBus(), plovilaBelezke);
	}

	@Override
	public void showVesselOwnerInfoView(Long idplovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idplovila);
	}
}
