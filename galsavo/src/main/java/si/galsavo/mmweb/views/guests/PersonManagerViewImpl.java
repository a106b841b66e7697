/*
 * Adds confirm, insert and edit buttons to the search view's table navigation bar, each built with
 * the presenter bus and its GuestBookEvents event, with F4 as an edit shortcut. It also embeds a
 * registrations section on its own event bus and opens the person form through the view shower.
 * The enable and visibility setters only forward to the buttons, so initView must run before them.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutListener;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Osebe;
import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.GuestBookEvents;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class PersonManagerViewImpl extends PersonSearchViewImpl implements PersonManagerView {

	private InsertButton insertPersonButton;
	private EditButton editPersonButton;
	private ConfirmButton confirmSelectionButton;
	
	public PersonManagerViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertPersonButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new GuestBookEvents.InsertPersonEvent());
		editPersonButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new GuestBookEvents.EditPersonEvent());
		// F4 is attached to the edit button; the listener itself checks whether the button is
		// enabled.
		editPersonButton.addShortcutListener(f4ShortcutListener);
		confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), new GuestBookEvents.ConfirmPersonSelectionEvent());
		buttonsLayout.addComponents(confirmSelectionButton, insertPersonButton, editPersonButton);
		// Needs the person table view to exist already; PersonManagerPresenter calls initView only
		// after the superclass constructor has added the table.
		getPersonTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public RegistrationSectionManagerPresenter addRegistrationSectionManagerView(ProxyData proxy, VPrijave regFilterData) {
		// A separate bus for the section's view; the section presenter also receives this view's
		// presenter bus.
		EventBus regSectionBus = new EventBus();
		RegistrationSectionManagerViewImpl viewImpl = new RegistrationSectionManagerViewImpl(regSectionBus, getProxy());
		RegistrationSectionManagerPresenter presenter = new RegistrationSectionManagerPresenter(getPresenterEventBus(), regSectionBus, proxy, viewImpl, regFilterData);
		// The section is appended to the layout after the components the search view added
		// earlier.
		getLayout().addComponent(viewImpl);
		return presenter;
	}

	@Override
	public void setInsertPersonButtonEnabled(boolean enabled) {
		insertPersonButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditPersonButtonEnabled(boolean enabled) {
		editPersonButton.setEnabled(enabled);
	}

	@Override
	public void showPersonMainFormView(Osebe person) {
		getProxy().getViewShower().showPersonFormView(getPresenterEventBus(), person);
	}

	@Override
	public void setConfirmSelectionButtonVisible(boolean visible) {
		confirmSelectionButton.setVisible(visible);
	}
	
	@Override
	public void setConfirmSelectionButtonEnabled(boolean enabled) {
		confirmSelectionButton.setEnabled(enabled);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);		
	}
	
	/**
	 * Created during construction, before the presenter calls initView to attach it. It posts
	 * EditPersonEvent only while the edit button is enabled, so F4 does nothing when no person is
	 * selected.
	 */
	private ShortcutListener f4ShortcutListener = new ShortcutListener("F4", KeyCode.F4, null) {
		@Override
		public void handleAction(Object sender, Object target) {
			if (editPersonButton.isEnabled()) {
				getPresenterEventBus().post(new GuestBookEvents.EditPersonEvent());
			}
		}
	};

	
}
