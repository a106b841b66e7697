/*
 * Contract between the application form presenter and its window: opening and closing it, messages
 * and dialogs, showing or hiding the section and question tables, creating their child presenters
 * and opening the section, question and application form windows.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScAppFormQuestion;
import si.galsavo.mm.entities.ScAppFormSection;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface AppFormFormView extends BaseView{

	void init(ScAppForm appForm, boolean readOnly, boolean allowDelete);

	void closeView();

	void showNotification(String string);

	void showError(String message);

	void showYesNoQuestionDialog(String message, String senderID);
	
	void setSectionsVisible(boolean visible);
	
	void setQuestionsVisible(boolean visible);

	/**
	 * The presenter matches buttonId against insert click events and passes allowInsert as the
	 * opposite of its read-only flag.
	 */
	AppFormSectionsTablePresenter addSectionsPresenter(ProxyData proxy, ScAppForm appForm, String buttonId, boolean allowInsert);
	
	AppFormQuestionsTablePresenter addQuestionsPresenter(ProxyData proxy, ScAppForm appForm, ScAppFormQuestion filterQuestion, String buttonId, boolean allowInsert);

	void showAppFormSectionInsertFormView(ScAppFormSection appFormSection);

	void showAppFormQuestionInsertFormView(ScAppFormQuestion appFormQuestion, ScAppForm appForm);

	void showSTCApplicationFormView(ScAppForm appForm, ScEvent scEvent, ScEventParticipant sceParticipant, boolean test);

	/**
	 * Both take the filter object and the section choices keyed by property name; the refresh
	 * variant is called after a section is saved.
	 */
	void initSectionFilter(ScAppFormQuestion filterQuestion, Map<String, ListDataSource<?>> dataSourceMap);

	void refreshSectionFilterData(ScAppFormQuestion filterQuestion, Map<String, ListDataSource<?>> dataSourceMap);
	
}
