/*
 * Window that holds one checklist button; the presenter sets the button's caption, enabled state
 * and visibility after construction. A click posts a checklist-type
 * ShowQuestionnaireAnswerFormViewEvent on the presenter bus.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class ReservationCharterQuickOptionsViewImpl extends BaseViewWindowImpl implements ReservationCharterQuickOptionsView {

	private TableButton charterChecklistButton;

	public ReservationCharterQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	private void initLayout() {
		// Starts with the add caption until the presenter replaces it with add or show.
		charterChecklistButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("ADD_CHECKLIST"),
				new QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent(QuestionnaireType.Type.CHARTER_CHECKLIST));
		charterChecklistButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(charterChecklistButton, getProxy().getStyleGenerator());

		getLayout().addComponent(charterChecklistButton);
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public boolean isAnyOptionVisible() {
		// Scans every component in the window layout; with only the checklist button present, the
		// result equals its visibility, and an empty layout gives false.
		for (int i = 0; i < getLayout().getComponentCount(); i++) {
			if (getLayout().getComponent(i).isVisible()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void setCharterChecklistButtonCaption(String charterChecklistButtonCaption) {
		charterChecklistButton.setCaption(charterChecklistButtonCaption);
	}

	@Override
	public void setCharterChecklistButtonEnabled(boolean enabled) {
		charterChecklistButton.setEnabled(enabled);
	}

	@Override
	public void setCharterChecklistButtonVisible(boolean visible) {
		charterChecklistButton.setVisible(visible);
	}

	@Override
	public void showQuestionnaireAnswerFormProxyView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		getProxy().getViewShower().showQuestionnaireAnswerFormProxyView(getPresenterEventBus(), questionnaireAnswerMaster);
	}

}
