/*
 * Popover of quick actions for a charter reservation, holding one button that posts a
 * `ShowQuestionnaireAnswerFormViewEvent` of type `CHARTER_CHECKLIST` to the presenter bus. The
 * layout is built in the constructor, so the button setters work right after construction.
 * `isAnyOptionVisible` reports whether the popover would show anything once the presenter has
 * hidden or shown the button.
 */
package si.galsavo.mmwebmobile.views.charter;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;

import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.views.charter.ReservationCharterQuickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webmobilecommon.enums.Const;

public class ReservationCharterQuickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements ReservationCharterQuickOptionsView {

	private TableButton charterChecklistButton;
	
	public ReservationCharterQuickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// The layout is built as soon as the base popover is set up, so no separate init call is
		// needed before the setters.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		// The caption goes to the popover's inner navigation view.
		getNavigationView().setCaption(caption);
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		charterChecklistButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation(
				"ADD_CHECKLIST"), false, new QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent(QuestionnaireType.Type.CHARTER_CHECKLIST));
		// The helper takes an array, so the single button is wrapped in one.
		getProxy().getWebUtilityManager().setFullWidthToComponents(new Component[]{charterChecklistButton});
		
		contentGroup.addComponents(charterChecklistButton);		
		
		this.getLayout().addComponent(contentGroup);
	}

	@Override
	public void closeView() {
		// Closes the popover itself instead of navigating back.
		close();
	}
	
	/**
	 * This checks the direct children of the layout. A container child such as the content group
	 * counts as visible only when at least one component inside it is visible.
	 */
	@Override
	public boolean isAnyOptionVisible() {
		// Example: with the checklist button hidden, the content group is visible but
		// `isAnyChildVisible` finds no visible child, so the loop ends and `false` is returned.
		// Making the button visible makes the result `true`.
		for (int i = 0; i < this.getLayout().getComponentCount(); i++) {
			Component component = this.getLayout().getComponent(i);
			if (component.isVisible()
					&& (!(component instanceof HasComponents) || isAnyChildVisible((HasComponents) component))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Looks one level deep only: a nested container counts if it is visible itself, whatever its
	 * children. An empty container gives `false`.
	 */
	private boolean isAnyChildVisible(HasComponents container) {
		for (Component child : container) {
			if (child.isVisible()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void setCharterChecklistButtonCaption(String caption) {
		charterChecklistButton.setCaption(caption);
	}

	@Override
	public void setCharterChecklistButtonEnabled(boolean enabled) {
		charterChecklistButton.setEnabled(enabled);
	}

	@Override
	public void setCharterChecklistButtonVisible(boolean visible) {
		// Hiding this button also makes `isAnyOptionVisible` return `false`, since it is the only
		// child of the content group.
		charterChecklistButton.setVisible(visible);
	}

	@Override
	public void showQuestionnaireAnswerFormProxyView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		getProxy().getViewShowerMobile().showQuestionnaireAnswerFormProxyView(getPresenterEventBus(), questionnaireAnswerMaster);
	}
	
}
