/*
 * Presenter for a dialog that creates, edits or deletes one question placement in an application
 * form section. The constructor gives a new, unnumbered question the next number, then hands the
 * view the question and two lookup lists. Button and field events arrive through Guava @Subscribe
 * handlers on the presenter bus. Save and delete both go through the enroll EJB. On success the
 * dialog closes and an AppFormQuestionWriteToDBSuccessEvent carrying the question is posted on the
 * global bus.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScAppFormQuestion;
import si.galsavo.mm.entities.ScAppFormSection;
import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class SectionQuestionFormPresenter extends BasePresenter {

	/**
	 * Sender id given to the delete yes/no dialog; the dialog handler matches replies against it,
	 * so answers to other dialogs are ignored.
	 */
	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";
	
	private SectionQuestionFormView view;
	private ScAppFormQuestion question;
	private ScAppForm appForm;
	
	public SectionQuestionFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SectionQuestionFormView view,
			ScAppFormQuestion question, ScAppForm appForm) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.question = question;
		this.appForm = appForm;
		// Runs before view.init so that the number is already in the bean when the form binds it.
		initQuestionNum(false);
		view.setViewCaption(getProxy().getTranslation("QUESTION_NS"));
		view.init(question, getDataSourceMap());
	}

	private void initQuestionNum(boolean forceUpdate) {
		// Runs for a new question whose number is null, zero or negative (zeroIfNull turns null
		// into 0), or whenever forced. When forced, the number goes into the view's field rather
		// than the bean, because the form is already showing the bean. For example, a new question
		// moved to another section gets that section's next number shown in its num field.
		if((question.isNew() && NumberUtils.zeroIfNull(question.getNum()) <= 0) || forceUpdate) {
			Integer num = getProxy().getEjbProxy().getSTCEnroll().getNextQuestionNum(question.getScAppFormSection());
			if(!forceUpdate) {
				question.setNum(num);
			} else {
				view.setNum(num);
			}
		}		
	}

	/**
	 * The keys are the property ids the view creates its section and question choosers for, so the
	 * field creator can find the options for each.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		ListDataSource<ScAppFormSection> sectionListDataSource = new ListDataSource<ScAppFormSection>(
				getProxy().getEjbProxy().getSTCEnroll().getSectionsForAppForm(getProxy().getMarinaProxy(), appForm), ScAppFormSection.class); 
		dataSourceMap.put("scAppFormSection", sectionListDataSource);
		ListDataSource<ScQuestion> questionListDataSource = new ListDataSource<ScQuestion>(
				getProxy().getEjbProxy().getSTCEnroll().getAllQuestions(getProxy().getMarinaProxy()), ScQuestion.class);
		dataSourceMap.put("scQuestion", questionListDataSource);
		
		return dataSourceMap;
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleConfirmEvent(ButtonConfirmClickedEvent event) {
		handleConfirmClick();
	}

	private void handleConfirmClick() {
		// The check runs first, so a failing check stops the save. Any exception's message is
		// shown and the dialog stays open.
		try {
			getProxy().getEjbProxy().getSTCEnroll().doCheckAppFormQuestion(getProxy().getMarinaProxy(), question);
			getProxy().getEjbProxy().getSTCEnroll().saveAppFormQuestion(getProxy().getMarinaProxy(), question);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new STCEvents.AppFormQuestionWriteToDBSuccessEvent().setValue(question));
		} catch(Exception e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleDeleteEvent(ButtonDeleteClickedEvent event) {
		view.showYesNoQuestionDialog(getProxy().getTranslation("STC_APPFORM_SECTION_DELETE_CONFIRMATION"), DELETE_CONFIRMATION);
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only a YES reply to the delete confirmation deletes; NO, or a reply to a dialog with
		// another sender id, does nothing.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION) && event.getDialogButtonType() == DialogButtonType.YES) {
			handleDeleteClick();
		}
	}

	private void handleDeleteClick() {
		// On failure it returns early, so the dialog stays open and no success event is posted.
		try {
			getProxy().getEjbProxy().getSTCEnroll().deleteAppFormQuestion(getProxy().getMarinaProxy(), question);
		} catch (Exception e) {
			view.showError(e.getMessage());
			return;
		}
		
		view.closeView();
		// Deletion posts the same success event as saving, so listeners react to both alike.
		getGlobalEventBus().post(new STCEvents.AppFormQuestionWriteToDBSuccessEvent().setValue(question));
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Renumbering on a section change applies only to new questions; an existing question
		// keeps its number.
		if("scAppFormSection".equals(event.getPropertyID())) {
			if(question.isNew()) {
				initQuestionNum(true);
			}
		}
	}
}
