/*
 * Carries a finished quiz paper: a status code and message around an ObjectBean holding a
 * per-question score, an answers string and a list of ValuesBean question records. Each ValuesBean
 * stores the question text, its explanation, the stored answer, the user's answer and the fields
 * oa to od. Nothing here scores the paper or compares answers; every value is kept as set and
 * returned unchanged.
 */
package com.brarevex.ge.model.bean;

import java.util.List;

public class SafePaperDetail {

	/**
	 * code, message and object are public as well as behind accessors; both reach the same fields,
	 * and object stays null until set.
	 */
	public int code;
	public String message;
	public ObjectBean object;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public ObjectBean getObject() {
		return object;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setObject(ObjectBean object) {
		this.object = object;
	}

	public static class ObjectBean {
		/**
		 * eachScore : 5
		 * quizAnswers : A,B,C,D,E,F,G
		 * values : [{"ansParse":"单位应当依据国家和天津市的有关规定，组织安排从业人员进行专业技术培训和职业教育，以了解、熟悉国家和天津市安全生产法律、法规，掌握本职工作所需要的安全知识，提高安全操作技能，增强事故预防和应急处理能力。单位应如实记录培训教育的时间、内容、参加人员和考核结果等情况，做到档案化。","answer":"A","eachScore":"5","govId":"TJFX_008","id":746,"industry":"粉尘爆炸","industrySub":null,"isDelete":"0","oa":"对","ob":"错","oc":null,"od":null,"qtype":"J","title":"单位应当依据国家和天津市的有关规定，组织采取绩效考核、会议讨论、法律法规介绍等形式开展研究讨论、经验分享、互动交流等，提高从业人员的安全意识和防范能力，共同提升岗位安全素质和业务能力。","userAnswer":"A"},{"ansParse":"将员工剩余病休病假超过六个月或者请事假超过六个月且无故不归，或者是离开本人户籍所在地后去向不明达到六个月仍联系不上者的人事记录资料从档案中提取，集中存档。","answer":"A","eachScore":"5","govId":"TJFX_029","id":767,"industry":"粉尘爆炸","industrySub":null,"isDelete":"0","oa":"对","ob":"错","oc":null,"od":null,"qtype":"J","title":"单位解除或者终止与从业人员的劳动关系的，应当及时将其档案移出并按照规定妥善管理。","userAnswer":"A"},{"ansParse":"单位与从业人员签订的劳动安全生产协议、工伤保险、安全生产管理制度和岗位安全操作规程等是从业人员档案必须保存的材料。","answer":"B","eachScore":"5","govId":"TJFX_030","id":768,"industry":"粉尘爆炸","industrySub":null,"isDelete":"0","oa":"对","ob":"错","oc":null,"od":null,"qtype":"J","title":"单位与从业人员签订的劳动安全生产协议、工伤保险、安全生产管理制度和岗位安全操作规程等文书或者参加考核的试卷等不属于从业人员档案应当保存的材料。","userAnswer":"B"},{"ansParse":"单位应当将从业人员纳入管理，建立、健全从业人员档案，内容有：\n（一）从业人员的书面申请、个人简历；\n（二）从业人员身份证复印件；\n（三）从业人员与单位签订的劳动合同或者聘用协议，或者临时聘用协议；\n（四）从业人员与单位签订的劳动安全生产协议，依法为从业人员缴纳工伤保险，安全生产管理规章制度和岗位安全操作规程等资料，接受的安全两级及岗位安全培训记录和考核成绩；\n（五）从业人员事故记录资料；\n（六）从业人员安全生产技术职务任职、岗位（资格）安全培训证书、注册安全工程师职业资格证书、技术工人职业资格证书复印件；\n（七）从业人员反违章记录、个人防护用品发放记录及签字记录、执行《劳动保护鞋选用配备标准》的相关资料；\n（八）支持安全生产、岗位履职的奖励、处罚记录等材料；\n（九）必要的安全生产管理其他资料","answer":"A","eachScore":"5","govId":"TJFX_034","id":772,"industry":"粉尘爆炸","industrySub":null,"isDelete":"0","oa":"对","ob":"错","oc":null,"od":null,"qtype":"J","title":"单位规定：从业人员档案内容包括：\n（一）从业人员的书面申请、个人简历；\n（二）从业人员身份证复印件；\n（三）从业人员与单位签订的劳动合同或者聘用协议，或者临时聘用协议；\n（四）从业人员与单位签订的劳动安全生产协议，依法为从业人员缴纳工伤保险，安全生产管理规章制度和岗位安全操作规程等资料，接受的安全两级及岗位安全培训记录和考核成绩；\n（五）从业人员事故记录资料；\n（六）从业人员安全生产技术职务任职、岗位（资格）安全培训证书、注册安全工程师职业资格证书、技术工人职业资格证书复印件；\n（七）从业人员反违章记录、个人防护用品发放记录及签字记录、执行《劳动保护鞋选用配备标准》的相关资料；\n（八）支持安全生产、岗位履职的奖励、处罚记录等材料；\n（九）必要的安全生产管理其他资料","userAnswer":"A"},{"ansParse":"将从业人员档案移出自己建立的档案，并按照规定妥善管理，保管期限不得少于2年（自劳动合同终止之日起计算）。","answer":"A","eachScore":"5","govId":"TJFX_031","id":769,"industry":"粉尘爆炸","industrySub":null,"isDelete":"0","oa":"对","ob":"错","oc":null,"od":null,"qtype":"J","title":"解除或者终止与从业人员的劳动关系的，将从业人员档案移出自己建立的档案，并按照规定妥善管理，保管期限不得少于10年（自劳动合同终止之日起计算）。","userAnswer":"A"},{"ansParse":"单位应当建立安全生产和考核档案，每季度应至少对各岗位从业人员宣贯一次工作岗位工艺安全操作规程，每半年应至少对各岗位从业人员考核一次个人岗位安全生产职责、工艺安全操作规程的知悉和执行情况，从业人员只有经考核合格后，方可上岗作业。","answer":"A","eachScore":"5","govId":"TJFX_033","id":771,"industry":"粉尘爆炸","industrySub":null,"isDelete":"0","oa":"对","ob":"错","oc":null,"od":null,"qtype":"J","title":"单位应当将特种设备操作人员、检修人员的证书报送所在地县（市）、区应急管理部门备案。","userAnswer":"A"}]
		 */

		private String eachScore;
		/**
		 * quizAnswers is one comma-separated string in the sample ("A,B,C,D,E,F,G"), so split(",")
		 * gives seven tokens; nothing here ties that count to the size of values.
		 */
		private String quizAnswers;
		/**
		 * Null until set; getValues returns the list itself, so edits through it change the paper.
		 */
		private List<ValuesBean> values;

		public String getEachScore() {
			return eachScore;
		}

		public String getQuizAnswers() {
			return quizAnswers;
		}

		public List<ValuesBean> getValues() {
			return values;
		}

		public void setEachScore(String eachScore) {
			this.eachScore = eachScore;
		}

		public void setQuizAnswers(String quizAnswers) {
			this.quizAnswers = quizAnswers;
		}

		public void setValues(List<ValuesBean> values) {
			this.values = values;
		}

		/**
		 * One question record; in the sample every item has qtype "J" with only oa and ob filled
		 * while oc and od are null, so code reading oc or od must handle null.
		 */
		public static class ValuesBean {
			/**
			 * ansParse : 单位应当依据国家和天津市的有关规定，组织安排从业人员进行专业技术培训和职业教育，以了解、熟悉国家和天津市安全生产法律、法规，掌握本职工作所需要的安全知识，提高安全操作技能，增强事故预防和应急处理能力。单位应如实记录培训教育的时间、内容、参加人员和考核结果等情况，做到档案化。
			 * answer : A
			 * eachScore : 5
			 * govId : TJFX_008
			 * id : 746
			 * industry : 粉尘爆炸
			 * industrySub : null
			 * isDelete : 0
			 * oa : 对
			 * ob : 错
			 * oc : null
			 * od : null
			 * qtype : J
			 * title : 单位应当依据国家和天津市的有关规定，组织采取绩效考核、会议讨论、法律法规介绍等形式开展研究讨论、经验分享、互动交流等，提高从业人员的安全意识和防范能力，共同提升岗位安全素质和业务能力。
			 * userAnswer : A
			 */

			private String ansParse;
			/**
			 * answer and userAnswer are strings, so a correctness check has to use equals; ==
			 * compares references and can be false for equal text. This class performs no such
			 * check.
			 */
			private String answer;
			private String eachScore;
			private String govId;
			/**
			 * id is an int that reads 0 when never set, while govId is a separate text identifier.
			 */
			private int id;
			private String industry;
			private String industrySub;
			/**
			 * isDelete is a string, not a boolean; the sample value is "0", and this class
			 * attaches no meaning to it.
			 */
			private String isDelete;
			private String oa;
			private String ob;
			private String oc;
			private String od;
			/**
			 * qtype is stored as given, with no check against a fixed set of values.
			 */
			private String qtype;
			private String title;
			private String userAnswer;

			public String getAnsParse() {
				return ansParse;
			}

			public String getAnswer() {
				return answer;
			}

			public String getEachScore() {
				return eachScore;
			}

			public String getGovId() {
				return govId;
			}

			public int getId() {
				return id;
			}

			public String getIndustry() {
				return industry;
			}

			public String getIndustrySub() {
				return industrySub;
			}

			public String getIsDelete() {
				return isDelete;
			}

			public String getOa() {
				return oa;
			}

			public String getOb() {
				return ob;
			}

			public String getOc() {
				return oc;
			}

			public String getOd() {
				return od;
			}

			public String getQtype() {
				return qtype;
			}

			public String getTitle() {
				return title;
			}

			public String getUserAnswer() {
				return userAnswer;
			}

			/**
			 * Setters assign without checks, so passing null clears the field, and strings keep
			 * embedded line breaks, as the sample explanation for one question does.
			 */
			public void setAnsParse(String ansParse) {
				this.ansParse = ansParse;
			}

			public void setAnswer(String answer) {
				this.answer = answer;
			}

			public void setEachScore(String eachScore) {
				this.eachScore = eachScore;
			}

			public void setGovId(String govId) {
				this.govId = govId;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setIndustry(String industry) {
				this.industry = industry;
			}

			public void setIndustrySub(String industrySub) {
				this.industrySub = industrySub;
			}

			public void setIsDelete(String isDelete) {
				this.isDelete = isDelete;
			}

			public void setOa(String oa) {
				this.oa = oa;
			}

			public void setOb(String ob) {
				this.ob = ob;
			}

			public void setOc(String oc) {
				this.oc = oc;
			}

			public void setOd(String od) {
				this.od = od;
			}

			public void setQtype(String qtype) {
				this.qtype = qtype;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public void setUserAnswer(String userAnswer) {
				this.userAnswer = userAnswer;
			}
		}
	}
}
