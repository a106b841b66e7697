/*
 * Manages access rights: the catalogue of rights (Nrights), rights given straight to a user
 * (UserRight) and rights given to a department (DepartmentRight), which reach users through
 * department membership. A user's effective rights are the sorted union of both sources. Direct
 * rows can also be copied from a department or from the whole catalogue, and each insert skips
 * pairs the user already holds directly. Department rights are exported to and imported from
 * tab-separated text.
 */
package si.galsavo.mm.ejb;

import javax.persistence.criteria.Root;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.CriteriaBuilder;
import si.galsavo.mm.exceptions.IrmException;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.io.IOException;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;

import si.galsavo.mm.entities.DepartmentRight;
import si.galsavo.mm.entities.Nrights;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.UserRight;
import si.galsavo.mm.entities.VDepartmentRights;
import si.galsavo.mm.entities.VRights;
import si.galsavo.mm.entities.VUserRights;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class RightsEJB extends BaseEJB {

	public List<VDepartmentRights> getDepartmentRightsFilterResultList(MarinaProxy marinaProxy, int start, int count, VDepartmentRights filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VDepartmentRights.class, filter, start, count, sortStates);
	}

	public Long getDepartmentRightsFilterResultsCount(MarinaProxy marinaProxy, VDepartmentRights filter) {
		return countFilterResults(VDepartmentRights.class, filter);
	}

	public List<Nrights> getNrightsFilterResultList(MarinaProxy marinaProxy, int start, int count, Nrights filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nrights.class, filter, start, count, sortStates);
	}

	public Long getNrightsFilterResultsCount(MarinaProxy marinaProxy, Nrights filter) {
		return countFilterResults(Nrights.class, filter);
	}

	/** The common filter of the rights and users lists: the text in the right's code or description, or in the user's name, login or e-mail. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		// Only the rights catalogue filter gets an extra predicate here, searched over pravica,
		// interniOpis and komentar; any other filter type gets none.
		if (filter instanceof Nrights) {
			addCommonFilter(cb, list, ((Nrights) filter).getCommonFilter(), root.get("pravica"), root.get("interniOpis"), root.get("komentar"));
		}
		return list;
	}

	/**
	 * Adds one predicate that ORs a case-insensitive contains test over all the given columns;
	 * blank text adds nothing. Text " Abc " becomes the pattern %abc% against each lower-cased
	 * column.
	 */
	static void addCommonFilter(CriteriaBuilder cb, List<Predicate> list, String text, Expression<String>... columns) {
		if (text != null && !text.trim().isEmpty()) {
			List<Predicate> any = new ArrayList<>();
			for (Expression<String> column : columns) {
				any.add(cb.like(cb.lower(column), "%" + text.trim().toLowerCase() + "%"));
			}
			list.add(cb.or(any.toArray(new Predicate[0])));
		}
	}

	public List<VUserRights> getUserRightsFilterResultList(MarinaProxy marinaProxy, int start, int count, VUserRights filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VUserRights.class, filter, start, count, sortStates);
	}

	public Long getUserRightsFilterResultsCount(MarinaProxy marinaProxy, VUserRights filter) {
		return countFilterResults(VUserRights.class, filter);
	}

	/**
	 * Sorted and without repeats, so a right held both directly and through a department appears
	 * once. A null user or a null user id gives an empty set without querying.
	 */
	static Set<String> rightsOf(EntityManager em, Nuser nuser) {
		Set<String> rights = new TreeSet<>();
		if (nuser == null || nuser.getNuser() == null) {
			return rights;
		}
		rights.addAll(em.createQuery("SELECT r.pravica FROM UserRight r WHERE r.nuser = :nuser", String.class)
				.setParameter("nuser", nuser.getNuser()).getResultList());
		rights.addAll(em.createQuery("SELECT r.pravica FROM DepartmentRight r, UserDepartment d WHERE d.nuser = :nuser AND r.ndepartment = d.ndepartment", String.class)
				.setParameter("nuser", nuser.getNuser()).getResultList());
		return rights;
	}

	public Set<String> getAllRightsForUserInSet(Nuser nuser) {
		return rightsOf(em, nuser);
	}

	/**
	 * Each returned row has only its right code filled, and the rows come in sorted order.
	 */
	public List<VRights> getAllRightsForUser(String nuser) {
		Nuser user = new Nuser();
		user.setNuser(nuser);
		List<VRights> list = new ArrayList<>();
		for (String pravica : rightsOf(em, user)) {
			VRights right = new VRights();
			right.setPravica(pravica);
			list.add(right);
		}
		return list;
	}

	/**
	 * Counts direct rows only; rights that come through a department are not seen here.
	 */
	private boolean hasUserRight(String nuser, String pravica) {
		return em.createQuery("SELECT COUNT(r) FROM UserRight r WHERE r.nuser = :nuser AND r.pravica = :pravica", Long.class)
				.setParameter("nuser", nuser).setParameter("pravica", pravica).getSingleResult() > 0;
	}

	/**
	 * An existing direct pair is left as it is, so the bulk assign methods can call this
	 * repeatedly without making duplicates.
	 */
	public void insertUserRight(MarinaProxy marinaProxy, String nuser, String pravica) {
		if (!hasUserRight(nuser, pravica)) {
			UserRight right = new UserRight();
			right.setNuser(nuser);
			right.setPravica(pravica);
			em.persist(right);
		}
	}

	/**
	 * Removes only the direct row. When no row matched, the message key reports the right as given
	 * by a department.
	 */
	public void deleteRights(MarinaProxy marinaProxy, String nuser, String pravica) throws IrmException {
		int deleted = em.createQuery("DELETE FROM UserRight r WHERE r.nuser = :nuser AND r.pravica = :pravica")
				.setParameter("nuser", nuser).setParameter("pravica", pravica).executeUpdate();
		if (deleted == 0) {
			throw new IrmException(marinaProxy.getTranslation("RIGHT_IS_GIVEN_BY_DEPARTMENT"));
		}
	}

	/**
	 * Gives the user every right in the catalogue as a direct row, skipping the ones already held
	 * directly.
	 */
	public void assignAllRightsToUser(MarinaProxy marinaProxy, String nuser) {
		for (String pravica : em.createQuery("SELECT r.pravica FROM Nrights r", String.class).getResultList()) {
			insertUserRight(marinaProxy, nuser, pravica);
		}
	}

	/**
	 * Only direct rows go; rights from the user's departments still count in rightsOf.
	 */
	public void deleteAllRightsForUser(MarinaProxy marinaProxy, String nuser) {
		em.createQuery("DELETE FROM UserRight r WHERE r.nuser = :nuser").setParameter("nuser", nuser).executeUpdate();
	}

	/**
	 * Inserts without checking for an existing pair; the file import does that check before
	 * calling it.
	 */
	public void addDepartmentRight(MarinaProxy marinaProxy, String ndepartment, String pravica) {
		DepartmentRight right = new DepartmentRight();
		right.setNdepartment(ndepartment);
		right.setPravica(pravica);
		em.persist(right);
	}

	/**
	 * An unknown id is ignored.
	 */
	public void deleteDepartmentRights(MarinaProxy marinaProxy, Long id) {
		DepartmentRight right = em.find(DepartmentRight.class, id);
		if (right != null) {
			em.remove(right);
		}
	}

	/**
	 * Removes the department's own rows only; direct rows copied earlier to its members remain.
	 */
	public void deleteAllRightsForDepartment(MarinaProxy marinaProxy, String ndepartment) {
		em.createQuery("DELETE FROM DepartmentRight r WHERE r.ndepartment = :dep").setParameter("dep", ndepartment).executeUpdate();
	}

	/**
	 * Copies every department right to each member as a direct row, so the copies stay even after
	 * the department's rights change.
	 */
	public void assignAllDepartmentRightsToAllUsersInThatDepartment(MarinaProxy marinaProxy, String ndepartment) {
		List<String> rights = em.createQuery("SELECT r.pravica FROM DepartmentRight r WHERE r.ndepartment = :dep", String.class)
				.setParameter("dep", ndepartment).getResultList();
		for (String nuser : em.createQuery("SELECT d.nuser FROM UserDepartment d WHERE d.ndepartment = :dep", String.class)
				.setParameter("dep", ndepartment).getResultList()) {
			for (String pravica : rights) {
				insertUserRight(marinaProxy, nuser, pravica);
			}
		}
	}

	/**
	 * The code is trimmed before the merge, so " X " and "X" name the same right; a blank code is
	 * refused.
	 */
	public void checkAndInsertOrUpdateNrights(MarinaProxy marinaProxy, Nrights nrights) throws CheckException {
		if (nrights.getPravica() == null || nrights.getPravica().trim().isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("INVALID_INPUT"));
		}
		nrights.setPravica(nrights.getPravica().trim());
		em.merge(nrights);
	}

	/**
	 * One line per row, the department and the right separated by a tab, sorted, in UTF-8. This is
	 * the format writeDepartmentRightsTransferDataInFileToDatabase reads.
	 */
	public byte[] getDepartmentRightsTransferByteData(MarinaProxy marinaProxy) throws IrmException {
		StringBuilder data = new StringBuilder();
		for (DepartmentRight right : em.createQuery("SELECT r FROM DepartmentRight r ORDER BY r.ndepartment, r.pravica", DepartmentRight.class)
				.getResultList()) {
			data.append(right.getNdepartment()).append('\t').append(right.getPravica()).append('\n');
		}
		return data.toString().getBytes(StandardCharsets.UTF_8);
	}

	public void writeDepartmentRightsTransferDataInFileToDatabase(MarinaProxy marinaProxy, File file) throws IrmException {
		List<String> lines;
		try {
			lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IrmException(e.getMessage(), e);
		}
		for (String line : lines) {
			String[] parts = line.split("\t");
			// Blank lines are skipped, and every other line needs exactly two tab-separated
			// fields. "A\tB\tC" fails, and so does "A\t", because split drops the trailing empty
			// field; the first bad line stops the import.
			if (line.trim().isEmpty()) {
				continue;
			}
			if (parts.length != 2) {
				throw new CheckException(marinaProxy.getTranslation("WRONG_FILE_TYPE"));
			}
			// Pairs already present are skipped, so importing the same file twice adds nothing.
			boolean exists = em.createQuery("SELECT COUNT(r) FROM DepartmentRight r WHERE r.ndepartment = :dep AND r.pravica = :pravica", Long.class)
					.setParameter("dep", parts[0]).setParameter("pravica", parts[1]).getSingleResult() > 0;
			if (!exists) {
				addDepartmentRight(marinaProxy, parts[0], parts[1]);
			}
		}
	}
}
