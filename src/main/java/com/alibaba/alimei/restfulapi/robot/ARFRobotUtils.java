package com.alibaba.alimei.restfulapi.robot;

public class ARFRobotUtils {}
