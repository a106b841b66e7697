/*
 * Adds manager actions to the closure search presenter. A context click opens the options view,
 * and a create-shortcut request builds a UserShortcut for the matching manager view type and opens
 * its form. A left click on a closure row opens report selection for that closure. When the
 * credit-card flag equals 1, both the shortcut view type and the report category switch to their
 * credit-card variants.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VZakljucekBlagajne;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class RegisterClosureManagerPresenter extends RegisterClosureSearchPresenter {

	/**
	 * Kept beside the superclass field because this type needs the manager-only view methods; it
	 * is set only after the super constructor, which already runs the first search, has returned.
	 */
	private RegisterClosureManagerView view;

	public RegisterClosureManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			RegisterClosureManagerView view, VZakljucekBlagajne closureFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, closureFilterData);
		this.view = view;
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut()
				.createUserShortcutWithParametersForMarinaView(getMarinaProxy(), getMarinaViewTypeForClosure(), getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}

	private MarinaViewType getMarinaViewTypeForClosure() {
		// Example: a filter whose KreditKartica is 1 yields the credit-cards manager view type;
		// any other value yields the register closures one.
		if (NumberUtils.isEqualTo(getClosureFilterData().getKreditKartica(), 1L)) {
			return MarinaViewType.CREDIT_CARDS_CLOSURES_MANAGER_VIEW;
		}
		return MarinaViewType.REGISTER_CLOSURES_MANAGER_VIEW;
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Skips clicks with no selected bean and tables whose target class is not
		// VZakljucekBlagajne or a supertype of it, so the cast below holds.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VZakljucekBlagajne.class)) {
			doActionOnRegisterClosureSelection((VZakljucekBlagajne) event.getSelectedBean());
		}
	}

	private void doActionOnRegisterClosureSelection(VZakljucekBlagajne closureData) {
		Porocila porocilaFilterData = new Porocila();
		// Register closure is the default category, overwritten when the clicked row's flag is 1.
		porocilaFilterData.setCategoryProgramType(Kategorije.ProgramType.ZAKLJUCEKBLAGAJNE);
		if (closureData.getKreditKartica().equals(1L)) {
			porocilaFilterData.setCategoryProgramType(Kategorije.ProgramType.ZAKLJUCEKKARTIC);
		}
		porocilaFilterData.setZakljucekBlagajne(closureData);
		view.showReportSelectionView(porocilaFilterData);
	}

}
