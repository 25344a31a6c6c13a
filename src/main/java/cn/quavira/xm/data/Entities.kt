/*
 * Builds the answer context by joining the non-blank role, job description and, when includeResume
 * is set, resume, each under its label, with blank lines between them.
 */
package cn.quavira.xm.data

fun ProjectEntity.answerContext(): String = buildList {
    if (role.isNotBlank()) add("目标岗位：$role")
    if (jd.isNotBlank()) add("职位描述：\n$jd")
    if (includeResume && resume.isNotBlank()) add("项目简历：\n$resume")
}.joinToString("\n\n")
