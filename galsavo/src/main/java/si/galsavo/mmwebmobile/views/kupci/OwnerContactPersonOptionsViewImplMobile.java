/*
 * A popover with two full-width buttons. One posts EditOwnerContactPersonEvent, the other posts
 * ShowOwnerFormViewEvent, both on the presenter bus. The layout is built in the constructor, so
 * the view is ready without an init call. The presenter then opens the matching form views through
 * the show methods, which pass the same presenter bus on.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webmobilecommon.enums.Const;

public class OwnerContactPersonOptionsViewImplMobile extends BaseViewPopoverImplMobile implements OwnerContactPersonOptionsView {

	private EditButton editOwnerRelationshipButton;
	private EditButton editOwnerButton;

	public OwnerContactPersonOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// The layout is built right after the popover base is set up, so the buttons exist as soon
		// as construction ends.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		// The caption goes on the popover's navigation view, not on the popover component.
		getNavigationView().setCaption(caption);
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100f, Sizeable.Unit.PERCENTAGE);

		// Button captions come from translation keys, so the label depends on the proxy's locale
		// data.
		editOwnerRelationshipButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_RELATIONSHIP"),
				false, new OwnerContactPersonEvents.EditOwnerContactPersonEvent());
		editOwnerRelationshipButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		editOwnerButton =
				new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_OWNER"), false, new OwnerEvents.ShowOwnerFormViewEvent());
		editOwnerButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		contentGroup.addComponents(editOwnerRelationshipButton, editOwnerButton);

		getLayout().addComponent(contentGroup);
	}

	@Override
	public void closeView() {
		// Closes the popover itself rather than navigating back, unlike the navigation-based
		// views.
		close();
	}

	@Override
	public void showOwnerContactPersonFormView(KontOsbLastnik kontOsbLastnik) {
		getProxy().getViewShowerMobile().showOwnerContactPersonFormView(getPresenterEventBus(), kontOsbLastnik);
	}

	@Override
	public void showOwnerFormView(Kupci kupci) {
		getProxy().getViewShowerMobile().showOwnerFormView(getPresenterEventBus(), kupci);
	}

}
