/*
 * Lays out the question list window. initView binds an unsaved ScQuestion to a field group whose
 * type and name fields serve only as filters. addQuestionsTable then appends the lazy table, with
 * an insert button placed before its page navigation. The presenter reads the filter values back
 * through getScQuestionType and getNameFilter.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mm.entities.ScQuestionType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.StyleGenerator;

public class QuestionsViewImpl extends BaseViewWindowImpl implements QuestionsView {

	private VerticalLayout content;
	private Component questionTypeCombo;
	private BeanFieldGroup<ScQuestion> form;
	private Component nameFilter;
	
	public QuestionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 750);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void initView(Map<String, ListDataSource<?>> dataSourceMap) {
		// Never saved; it only gives the filter fields a bean to bind to.
		ScQuestion question = new ScQuestion();
		form = getProxy().getWebUtilityManager().createFormForBean(ScQuestion.class, question);
		// Receives the presenter bus, on which QuestionsPresenter listens for changes to the
		// filter fields.
		FieldCreator<ScQuestion> fieldCreator = new FieldCreator<>(ScQuestion.class, form, dataSourceMap, getPresenterEventBus(), 
				question, getProxy().getFieldCreatorProxyData());
		
		content = new VerticalLayout();
		content.setSpacing(true);
		content.setMargin(true);
		StyleGenerator.getInstance().addStyle(content, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		
		content.addComponent(getFilters(fieldCreator));
		setContent(content);
	}
	
	private Component getFilters(FieldCreator<ScQuestion> fieldCreator) {
		HorizontalLayout hl = new HorizontalLayout();
		hl.setSpacing(true);
		
		questionTypeCombo = fieldCreator.createComponentByPropertyID("scQuestionType", true);
		// Validators on the bean field are removed, so an empty or partial value is accepted as a
		// filter.
		form.getField("scQuestionType").removeAllValidators();
		hl.addComponent(questionTypeCombo);
		
		nameFilter = fieldCreator.createComponentByPropertyID("name", true);
		form.getField("name").removeAllValidators();
		hl.addComponent(nameFilter);
		
		return hl;
	}

	@Override
	public QuestionsTablePresenter addQuestionsTable(ProxyData proxyData, ScQuestion filter) {
		// The table presenter and the table view talk on this private bus. The window's presenter
		// bus becomes the table's global bus, so forwarded events reach QuestionsPresenter.
		EventBus localEventBus = new EventBus();
		QuestionsTableViewImpl tableView = new QuestionsTableViewImpl(localEventBus, getProxy());
		QuestionsTablePresenter tablePresenter = new QuestionsTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				tableView, filter);
		
		// Posts on the window's presenter bus, where QuestionsPresenter handles the insert click.
		InsertButton addButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("STC_ADD_QUESTION"));
		tableView.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(addButton);
		// Needs content, which only initView creates.
		content.addComponent(tableView.getLazyCustomTable());
		return tablePresenter;
	}
	
	@Override
	public void showQuestionInsertFormView(ScQuestion question) {
		getProxy().getViewShower().showSTCQuestionFormView(getPresenterEventBus(), question);
	}
	
	@Override
	public ScQuestionType getScQuestionType() {
		// Null when no type is selected; the cast relies on the combo holding ScQuestionType
		// values.
		return (ScQuestionType) form.getField("scQuestionType").getValue();
	}
	
	@Override
	public String getNameFilter() {
		return (String) form.getField("name").getValue();
	}
}
