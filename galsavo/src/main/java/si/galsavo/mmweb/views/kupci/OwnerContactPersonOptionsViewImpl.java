/*
 * Builds the options window as two fixed-width buttons, each constructed with the presenter event
 * bus and the event that OwnerContactPersonOptionsPresenter subscribes to. The presenter sets the
 * caption through setViewCaption and calls back into closeView and the two show methods. Those
 * methods pass the presenter bus along to the shared view shower.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;

public class OwnerContactPersonOptionsViewImpl extends BaseViewWindowImpl implements OwnerContactPersonOptionsView {
	
	private EditButton editOwnerRelationshipButton;
	private EditButton editOwnerButton;
	
	public OwnerContactPersonOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// The layout is built in the constructor, so both buttons exist before the presenter is
		// created and sets the caption.
		initLayout();
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	private void initLayout() {
		// Both buttons are 200 points wide with icon and caption aligned left, so they line up as
		// a column in the window.
		editOwnerRelationshipButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_RELATIONSHIP"), new OwnerContactPersonEvents.EditOwnerContactPersonEvent());
		editOwnerRelationshipButton.setWidth(200.0F, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(editOwnerRelationshipButton, getProxy().getStyleGenerator());
		
		editOwnerButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_OWNER"), new OwnerEvents.ShowOwnerFormViewEvent());
		editOwnerButton.setWidth(200.0F, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(editOwnerButton, getProxy().getStyleGenerator());
		
		getLayout().addComponents(new Component[]{editOwnerRelationshipButton, editOwnerButton});
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showOwnerContactPersonFormView(KontOsbLastnik kontOsbLastnik) {
		getProxy().getViewShower().showOwnerContactPersonFormView(getPresenterEventBus(), kontOsbLastnik);
	}

	@Override
	public void showOwnerFormView(Kupci kupci) {
		getProxy().getViewShower().showOwnerFormView(getPresenterEventBus(), kupci);
	}

}
