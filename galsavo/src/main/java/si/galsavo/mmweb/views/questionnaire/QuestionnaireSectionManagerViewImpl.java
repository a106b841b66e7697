/*
 * Vaadin vertical layout that puts together the questionnaire-section screen: a lazily paged
 * section table with its own presenter, and a row of buttons placed in the table's page navigation
 * bar. The table must be added first, because addButtons, deselectCurrentSelection and the button
 * setters all go through fields that are set only by addQuestionnaireSectionTable and addButtons.
 * Button clicks post events on the presenter event bus. Opening other views is handed to the
 * proxy's view shower.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.QuestionnaireSection;
import si.galsavo.mm.entities.Section;
import si.galsavo.mm.entities.VQuestionnaireSection;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.SectionEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class QuestionnaireSectionManagerViewImpl extends BaseViewVerticalLayoutImpl implements QuestionnaireSectionManagerView {

	/**
	 * Null until addQuestionnaireSectionTable runs; every other method that reaches the table
	 * depends on it.
	 */
	private QuestionnaireSectionTableViewImpl questionnaireSectionTableViewImpl;

	private TableButton manageSectionsButton;
	private InsertButton insertQuestinnaireSectionButton;
	private EditButton editQuestionnaireSectionButton;
	
	public QuestionnaireSectionManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		setMargin(false);
	}

	@Override
	public QuestionnaireSectionTablePresenter addQuestionnaireSectionTable(ProxyData proxyData, VQuestionnaireSection questionnaireSectionFilterData) {
		// A fresh bus per table keeps the table's internal events apart from this screen's bus.
		// This screen's bus is passed to the table presenter as its global bus, so the table
		// presenter can still post to this screen.
		EventBus localEventBus = new EventBus();	
		questionnaireSectionTableViewImpl = new QuestionnaireSectionTableViewImpl(localEventBus, getProxy());
		QuestionnaireSectionTablePresenter questionnaireSectionTablePresenter = new QuestionnaireSectionTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, questionnaireSectionTableViewImpl, questionnaireSectionFilterData);

		questionnaireSectionTableViewImpl.getLazyCustomTable().setCaption(getProxy().getTranslation("SECTION_NP"));
		// The table is appended below whatever the layout already holds, so calling this twice
		// adds a second table and replaces the field's reference.
		getLayout().addComponent(questionnaireSectionTableViewImpl.getLazyCustomTable());

		return questionnaireSectionTablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// Each button carries a prebuilt event and posts it on the presenter event bus; the
		// presenter subscribes to these event types.
		manageSectionsButton = new TableButton(getPresenterEventBus(), 
				getProxy().getTranslation("SECTION_NP"),
				new SectionEvents.ShowSectionManagerViewEvent());

		insertQuestinnaireSectionButton = new InsertButton(getPresenterEventBus(), 
				getProxy().getLocale(),
				new QuestionnaireEvents.InsertQuestionnaireSectionEvent());
		
		editQuestionnaireSectionButton = new EditButton(getPresenterEventBus(), 
				getProxy().getLocale(),
				new QuestionnaireEvents.EditQuestionnaireSectionEvent());

		buttonsLayout.addComponents(new Component[]{manageSectionsButton, insertQuestinnaireSectionButton, editQuestionnaireSectionButton});
		// The buttons sit in the table's page navigation bar, ahead of the paging controls, rather
		// than in this layout.
		questionnaireSectionTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);

	}

	@Override
	public void deselectCurrentSelection() {
		// Passes null to the inner table's select to clear the current row.
		questionnaireSectionTableViewImpl.getLazyCustomTable().getCustomTable().select(null);
		
	}

	@Override
	public void setManageSectionsButtonButtonEnabled(boolean enabled) {
		// Each setter needs addButtons to have run first, because the button fields stay null
		// until then.
		manageSectionsButton.setEnabled(enabled);
		
	}

	@Override
	public void setInsertQuestionnaireSectionButtonEnabled(boolean enabled) {
		insertQuestinnaireSectionButton.setEnabled(enabled);		
	}

	@Override
	public void setEditQuestionnaireSectionButtonEnabled(boolean enabled) {
		editQuestionnaireSectionButton.setEnabled(enabled);		
	}
	
	@Override
	public void showQuestionnaireSectionFormView(QuestionnaireSection questionnaireSection) {
		// Both show methods pass this screen's presenter bus along, so the opened view can post
		// results back to the same presenter.
		getProxy().getViewShower().showQuestionnaireSectionFormView(getPresenterEventBus(), questionnaireSection);
		
	}

	@Override
	public void showSectionManagerView(Section sectionFilterData) {
		getProxy().getViewShower().showSectionManagerView(getPresenterEventBus(), sectionFilterData);
		
	}

}
