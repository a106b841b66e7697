/*
 * A window with two buttons of equal width, one to edit the note and one to show owner
 * information. Each button gets the presenter event bus and its own event object. The two show
 * methods pass that same bus to the proxy's view shower, so the views they open also use the
 * presenter's bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;

public class OwnerNotesQuickOptionsViewImpl extends BaseViewWindowImpl implements OwnerNotesQuickOptionsView {

	private EditButton showOwnerNotesFormButton;
	private InfoButton showOwnerInfoButton;

	public OwnerNotesQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// initLayout reads the event bus, proxy and layout through inherited getters, so it must
		// run after super.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		showOwnerNotesFormButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), new OwnerNoteEvents.EditOwnerNoteEvent());
		// Both buttons get the same fixed width so they line up; the info button repeats this
		// below.
		showOwnerNotesFormButton.setWidth(200.0F, Sizeable.Unit.POINTS);
		// The proxy's utility aligns the icon and caption to the left, using the proxy's style
		// generator.
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showOwnerNotesFormButton, getProxy().getStyleGenerator());

		showOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OWNER_INFORMATION"),
				new OwnerEvents.ShowOwnerInfoViewEvent());
		showOwnerInfoButton.setWidth(200.0F, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showOwnerInfoButton, getProxy().getStyleGenerator());

		// The buttons are added in this order, so the edit button comes before the info button.
		getLayout().addComponents(new Component[]{showOwnerNotesFormButton, showOwnerInfoButton});
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setShowOwnerNotesFormButtonVisible(boolean visible) {
		showOwnerNotesFormButton.setVisible(visible);
	}

	@Override
	public void setShowOwnerInfoButtonVisible(boolean visible) {
		showOwnerInfoButton.setVisible(visible);
	}

	@Override
	public void showOwnerNotesFormView(Kupcibelezke kupcibelezke) {
		// The form opens through the view shower with this window's presenter bus, not a new one.
		getProxy().getViewShower().showOwnerNotesFormView(getPresenterEventBus(), kupcibelezke);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
}
