/*
 * Manages report categories (Kategorije) and which departments may see them. Departments link to
 * categories through NdepartmentKategorija rows, and users link to departments through
 * UserDepartment. A user's categories are those linked to any of the user's departments, ordered
 * by description. The per-user program lists are derived from those categories in first-seen
 * order, and can be re-sorted by translated name.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;
import si.galsavo.mm.entities.NdepartmentKategorija;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.UserDepartment;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Kategorije;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ReportCategoryEJB extends BaseEJB {

	public List<Kategorije> getKategorijeFilterResultList(MarinaProxy marinaProxy, int start, int count, Kategorije filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Kategorije.class, filter, start, count, sortStates);
	}

	public Long getKategorijeFilterResultsCount(MarinaProxy marinaProxy, Kategorije filter) {
		return countFilterResults(Kategorije.class, filter);
	}

	public void addCategoryToDepartment(MarinaProxy marinaProxy, String ndepartment, Long idKategorija) {
		NdepartmentKategorija entry = new NdepartmentKategorija();
		entry.setNdepartment(ndepartment);
		entry.setIdKategorija(idKategorija);
		// Adding the same pair twice persists two link rows; removeCategoryFromDepartment deletes
		// every row that matches the pair.
		em.persist(entry);
	}

	public void removeCategoryFromDepartment(MarinaProxy marinaProxy, String ndepartment, Long idKategorija) {
		em.createQuery("DELETE FROM NdepartmentKategorija d WHERE d.ndepartment = :dep AND d.idKategorija = :cat").setParameter("dep", ndepartment)
				.setParameter("cat", idKategorija).executeUpdate();
	}

	public List<Kategorije> getCategoriesForDepartment(String ndepartment) {
		return em.createQuery("SELECT k FROM Kategorije k WHERE k.idKategorija IN (SELECT d.idKategorija FROM NdepartmentKategorija d"
				+ " WHERE d.ndepartment = :dep) ORDER BY k.opisKategorije", Kategorije.class).setParameter("dep", ndepartment).getResultList();
	}

	/**
	 * A null nuser binds a null parameter, and an equality test against null matches no row in
	 * SQL, so the result is empty.
	 */
	public List<Kategorije> getAllCategoriesForUser(Nuser nuser) {
		return em.createQuery("SELECT k FROM Kategorije k WHERE k.idKategorija IN (SELECT d.idKategorija FROM NdepartmentKategorija d, UserDepartment u"
				+ " WHERE u.ndepartment = d.ndepartment AND u.nuser = :nuser) ORDER BY k.opisKategorije", Kategorije.class)
				.setParameter("nuser", nuser == null ? null : nuser.getNuser()).getResultList();
	}

	public List<Kategorije> getAllCategoriesForUserAndProgram(Nuser nuser, String program) {
		List<Kategorije> list = new ArrayList<>();
		for (Kategorije kategorije : getAllCategoriesForUser(nuser)) {
			// A null program keeps all of the user's categories.
			if (program == null || program.equals(kategorije.getProgram())) {
				list.add(kategorije);
			}
		}
		return list;
	}

	public List<String> getAllCategoryProgramsForUser(Nuser nuser) {
		// The LinkedHashSet drops repeated programs but keeps the category order, so each program
		// appears where its first category falls by description.
		Set<String> programs = new LinkedHashSet<>();
		for (Kategorije kategorije : getAllCategoriesForUser(nuser)) {
			if (kategorije.getProgram() != null) {
				programs.add(kategorije.getProgram());
			}
		}
		return new ArrayList<>(programs);
	}

	public List<String> getAllCategoryProgramsForUserSortedByTranslation(MarinaProxy marinaProxy, Nuser nuser) {
		List<String> programs = getAllCategoryProgramsForUser(nuser);
		// Sorts the freshly built list in place by translated text rather than by program code.
		programs.sort(Comparator.comparing(program -> marinaProxy.getTranslation(program)));
		return programs;
	}

	public boolean canUserViewAnyReportForProgram(Nuser nuser, Kategorije.ProgramType programType) {
		// Compares the enum's code with the stored program values; a null type gives false without
		// running a query.
		return programType != null && getAllCategoryProgramsForUser(nuser).contains(programType.getCode());
	}
}
