/*
 * Serializable score entry made of name, code, type, time and remark strings plus a float score.
 * With no constructor, the strings start null and score starts at 0.0f. name has a setter but no
 * getter here.
 */
package com.telsario.edu.stu.data;

import java.io.Serializable;

public class ScoreItem implements Serializable {

		private String name,code,type,time,remark;

		private float score;
		
		public String getRemark() {
			return remark;
		}

		public void setScore(float score) {
			this.score = score;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getType() {
			return type;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public float getScore() {
			return score;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}


}
