/*
 * Holds search event types: one generic event carrying a list of selected objects, plus empty view
 * show and close events.
 */
package si.galsavo.mmweb.events.main;

import java.util.List;

public abstract class SearchEvents {
	/**
	 * Because of type erasure, SelectedObjectsEvent<String> and SelectedObjectsEvent<Long> are the
	 * same class at runtime; the list is kept as the reference given, not copied.
	 */
	public static class SelectedObjectsEvent<T> {
		private List<T> selectedObjectsList;
		public SelectedObjectsEvent(List<T> selectedObjectsList) {
			this.selectedObjectsList = selectedObjectsList;
		}
		public List<T> getSelectedObjectsList() {
			return selectedObjectsList;
		}
		public void setSelectedObjectsList(List<T> selectedObjectsList) {
			this.selectedObjectsList = selectedObjectsList;
		}
	}
	
	public static class ShowSimpleSearchMultipleSelectViewEvent {}
	
	public static class ShowSimpleSearchViewEvent {}
	
	public static class SimpleSearchViewClosedEvent {}
}
